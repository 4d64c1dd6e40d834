package com.solvador.parents.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期和时间的格式化。消息时间（indbtime、startTime）是 yyyy-MM-dd HH:mm:ss，日期是 yyyy-MM-dd。
 */
public class DateUtils {

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_PATTERN = "yyyy-MM-dd";

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String getCurrentTime() {
		return format(TIME_PATTERN, new Date());
	}

	public static String getCurrentDate() {
		return format(DATE_PATTERN, new Date());
	}

	public static String getCurrentDate(String pattern) {
		return format(pattern, new Date());
	}

	/**
	 * 消息时间的显示：full 为 yyyy-MM-dd HH:mm，否则 MM-dd HH:mm
	 */
	public static String formatTime(String indbtime, boolean full) {
		return format(full ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm", new Date(parseTime(indbtime)));
	}

	public static long parseTime(String time) {
		try {
			return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).parse(time).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String formatMillis(long millis) {
		return format(TIME_PATTERN, new Date(millis));
	}

	public static String formatDate(long millis) {
		return format(DATE_PATTERN, new Date(millis));
	}

	/**
	 * 曲线图横轴：yyyy-MM-dd 只留 MM-dd
	 */
	public static String formatAxisDate(String strDate) {
		return strDate.substring(5);
	}

	/**
	 * 本周的标签，和 GrowthFragment 拼周列表的写法一样：按本周一的年、月和当月第几周（周一为一周第一天，
	 * 1 号所在的周为第 1 周），如 "2026年12月第2周"
	 */
	public static String getCurrentWeekLabel() {
		Calendar monday = Calendar.getInstance();
		monday.setFirstDayOfWeek(Calendar.MONDAY);
		monday.setMinimalDaysInFirstWeek(1);
		// DAY_OF_WEEK：周日 1 … 周六 7，退回到本周一
		monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		return monday.get(Calendar.YEAR) + "年" + (monday.get(Calendar.MONTH) + 1) + "月" + "第"
				+ monday.get(Calendar.WEEK_OF_MONTH) + "周";
	}
}
