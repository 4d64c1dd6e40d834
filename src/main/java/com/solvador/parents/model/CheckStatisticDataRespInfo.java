package com.solvador.parents.model;

import java.util.List;

/**
 * 有考勤记录的周
 */
public class CheckStatisticDataRespInfo {

	private int resultCode;
	private String resultDesc;
	private List<WeekDataInfo> dateList;

	/**
	 * 有考勤的一周：年、月、当月第几周和周一的日期（yyyy-MM-dd）
	 */
	public static class WeekDataInfo {
		private int year;
		private int month;
		private int weekIndex;
		private String weekStartDay;

		public int getYear() {
			return year;
		}

		public int getMonth() {
			return month;
		}

		public int getWeekIndex() {
			return weekIndex;
		}

		public String getWeekStartDay() {
			return weekStartDay;
		}
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public List<WeekDataInfo> getDateList() {
		return dateList;
	}

}
