/*
 * Drives the honor-roll tab of MainActivity under Robolectric and compares what it renders with
 * fixed expected values. openHonorholl logs in, switches to the tab and waits until both the
 * attendance and the classroom panel are filled, so the tests read times, averages, ranking names,
 * the marks from marks and the lesson lines only after loading. pickDate does the date-wheel round
 * trip by hand, because the click only records an intent for a result: it builds
 * WatchTimeTodayActivity from a copy, turns the wheel, confirms and hands the result back. Both
 * panels must then reload for the chosen day. setUp clears the ReceiveMsg and TimeDataPicker
 * statics so no value carries over from an earlier test.
 */
package com.solvador.parents.fragment;

import static com.solvador.parents.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.activity.WatchTimeTodayActivity;
import com.solvador.parents.model.ReceiveMsg;
import com.solvador.parents.model.TimeDataPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 光荣榜: 当天考勤与课堂两块, 最近五次准时标记, 上课记录展开收起, 下拉刷新, 选日期后两块按那天重载. */
@RunWith(RobolectricTestRunner.class)
public class HonorhollJobsTest {

	@After
	public void settle() {
		AppRun.settle();
	}
	/**
	 * Collapsed lesson text: the first two lessons, each line ending in a newline. The expanded
	 * text asserted later is this string followed by lessons 3 and 4, so expanding appends lines
	 * rather than rebuilding them.
	 */
	static final String COLLAPSE = "第1节    语文：  【07:59】\n第2节    数学：  【08:58】\n";

	@Before
	public void setUp() {
		ReceiveMsg.setReceiveMsg(null);
		// The first test relies on the wheel reopening at the previously chosen day, so a date
		// left here could change where the second test's untouched wheel stops.
		TimeDataPicker.setTimeDataPicker(null);
	}

	/** 第 n 个上学日之前 (0 为今天), yyyy-MM-dd. */
	static LocalDate schoolDay(int back) {
		// Steps back one weekday per count, skipping Saturdays and Sundays; back 0 returns today
		// even on a weekend. On a Monday, back 1 gives the previous Friday and back 2 the
		// Thursday. LocalDate.toString gives the yyyy-MM-dd form the wheel offers.
		LocalDate d = LocalDate.now();
		for (int i = 0; i < back; i++) {
			do {
				d = d.minusDays(1);
			} while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY);
		}
		return d;
	}

	static List<Integer> marks(MainActivity main) {
		ViewGroup list = main.findViewById(R.id.lv_ontime);
		List<Integer> out = new ArrayList<Integer>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Gives one 0 or 1 per laid-out row, in order: 1 when the row icon's background was
			// inflated from R.drawable.punctual, else 0. So [1, 1, 0, 1, 1] means only the third
			// row is not punctual.
			View icon = list.getChildAt(i).findViewById(R.id.iv_punctual);
			out.add(shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.punctual ? 1 : 0);
		}
		return out;
	}

	static MainActivity openHonorholl() {
		MainActivity main = AppRun.login("13800000001", "123456");
		AppRun.tab(main, R.id.main_honorholl_img, R.id.honor_scrollview);
		AppRun.idleUntil("两块数据", () -> text(main, R.id.tv_go_classroom).length() > 0 && text(main, R.id.tv_ontime).contains(":"));
		return main;
	}

	/** 点"选择日期", 在滚轮上转 turns 格 (正数往上拨, 0 不转), 点确定, 把结果交回主界面. */
	static List<String> pickDate(MainActivity main, int turns) {
		main.findViewById(R.id.top_view_more).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// The dataTime list is copied at once, so the returned list shows what MainActivity
		// offered whatever the picker later does with its own copy.
		ArrayList<String> offered = new ArrayList<String>(request.intent.getStringArrayListExtra("dataTime"));
		// 真机上 intent 跨进程时是复本; 这里也给滚轮页一份复本
		Intent copy = new Intent(request.intent).putStringArrayListExtra("dataTime", new ArrayList<String>(offered));
		WatchTimeTodayActivity picker = Robolectric.buildActivity(WatchTimeTodayActivity.class, copy).setup().get();
		View wheel = picker.findViewById(R.id.minute_pv);
		// AppRun.turnWheel gets a step that clears TimeDataPicker and a check that it holds a
		// value again.
		AppRun.turnWheel(wheel, turns, () -> TimeDataPicker.setTimeDataPicker(null), () -> TimeDataPicker.getTimeDataPicker() != null);
		picker.findViewById(R.id.tv_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		// The chosen entry is appended after the offered ones, so callers read the last element as
		// the pick.
		offered.add(result.getStringExtra("chooseTime"));
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
		return offered;
	}

	@Test
	public void dayPanelsShowArrivalMarksRanksAndLessonsAndDatePickerReloadsBoth() {
		MainActivity main = openHonorholl();
		assertEquals("07:41", text(main, R.id.tv_ontime));
		assertEquals("07:47", text(main, R.id.tv_average_time));
		assertEquals("2", text(main, R.id.tv_thumb_number));
		assertEquals("到校：   【07:41】\n离校：   【17:20】", text(main, R.id.tv_punch_time));
		assertEquals("李明 王芳 张伟 李明 王芳 杨帆", text(main, R.id.tv_class1_student) + " " + text(main, R.id.tv_class2_student) + " "
				+ text(main, R.id.tv_class3_student) + " " + text(main, R.id.tv_grade1_student) + " "
				+ text(main, R.id.tv_grade2_student) + " " + text(main, R.id.tv_grade3_student));
		assertEquals(Arrays.asList(1, 1, 0, 1, 1), marks(main));

		assertEquals("82.9% 82.4% 100.0% 1", text(main, R.id.tv_canyu_percentage) + " " + text(main, R.id.tv_true_percentage)
				+ " " + text(main, R.id.tv_diffculty_percentage) + " " + text(main, R.id.tv_thumb_number1));
		assertEquals("张伟 李明 刘洋 张伟 李明 陈静", text(main, R.id.tv_class1_student1) + " " + text(main, R.id.tv_class2_student1) + " "
				+ text(main, R.id.tv_class3_student1) + " " + text(main, R.id.tv_grade1_student1) + " "
				+ text(main, R.id.tv_grade2_student1) + " " + text(main, R.id.tv_grade3_student1));
		assertEquals(COLLAPSE, text(main, R.id.tv_go_classroom));
		main.findViewById(R.id.bt_show).performClick();
		assertEquals(COLLAPSE + "第3节    英语：  【10:09】\n第4节    物理：  【11:08】\n", text(main, R.id.tv_go_classroom));
		assertEquals("收起 ▲", text(main, R.id.bt_show));
		main.findViewById(R.id.bt_show).performClick();
		assertEquals(COLLAPSE, text(main, R.id.tv_go_classroom));
		assertEquals("展开 ▼", text(main, R.id.bt_show));

		// 滚轮: 有到校记录的日子 (最早在前) 和 "今 天", 停在中间, 往上拨一格
		List<String> picked = pickDate(main, 1);
		List<String> expected = new ArrayList<String>();
		// The wheel lists only days with arrival records, earliest first. Four school days back
		// has none in the expected data, so nine dates remain and index 9 of picked is the chosen
		// entry. With the today entry after them the wheel has ten entries: left untouched it
		// stops at index 4 (six days back), and one turn up reaches index 5 (five days back).
		for (int back : new int[] { 10, 9, 8, 7, 6, 5, 3, 2, 1 }) {
			expected.add(schoolDay(back).toString());
		}
		assertEquals(expected, picked.subList(0, 9));
		LocalDate day = schoolDay(5);
		assertEquals(day.toString(), picked.get(9));
		// Waits for the chosen day's arrival time and participation rate, which differ from
		// today's 07:41 and 82.9%.
		AppRun.idleUntil("那天的两块", () -> text(main, R.id.tv_ontime).equals("07:44") && text(main, R.id.tv_canyu_percentage).equals("75.0%"));
		assertEquals(day.getYear() + "年", text(main, R.id.title_left1));
		// The title is split into the year and a month and day, each padded to two digits.
		assertEquals(String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth()), text(main, R.id.title_left2));
		assertEquals("到校：   【07:44】\n离校：   【17:23】", text(main, R.id.tv_punch_time));
		assertEquals("88.9% 33.3%", text(main, R.id.tv_true_percentage) + " " + text(main, R.id.tv_diffculty_percentage));
		assertEquals("第1节    语文：  【07:57】\n第2节    数学：  【08:58】\n", text(main, R.id.tv_go_classroom));

		// 再开滚轮停在上次选的那天; 往上拨四格到 "今 天", 两块回到今天
		picked = pickDate(main, 4);
		// From index 5, four turns up reach index 9, the today entry.
		assertEquals("今 天", picked.get(picked.size() - 1));
		AppRun.idleUntil("今天的两块", () -> text(main, R.id.tv_ontime).equals("07:41") && text(main, R.id.tv_canyu_percentage).equals("82.9%"));
		LocalDate today = LocalDate.now();
		assertEquals(String.format("%d年 %02d月%02d日", today.getYear(), today.getMonthValue(), today.getDayOfMonth()),
				text(main, R.id.title_left1) + " " + text(main, R.id.title_left2));
	}

	@Test
	public void untouchedPickerGivesMiddleDateWithTwoLessonsThatDoNotExpandAndPullRefreshKeepsThatDate() {
		MainActivity main = openHonorholl();
		// With no turn the wheel stays on its middle entry, index 4, which is six school days
		// back.
		List<String> picked = pickDate(main, 0);
		assertEquals(schoolDay(6).toString(), picked.get(picked.size() - 1));
		AppRun.idleUntil("那天的两块", () -> text(main, R.id.tv_ontime).equals("07:47") && text(main, R.id.tv_go_classroom).startsWith("第1节    语文：  【07:58】"));
		String two = "第1节    语文：  【07:58】\n第2节    数学：  【08:58】\n";
		assertEquals(two, text(main, R.id.tv_go_classroom));
		main.findViewById(R.id.bt_show).performClick();
		// That day has only two lessons, so expanding changes nothing.
		assertEquals(two, text(main, R.id.tv_go_classroom));
		assertEquals(Arrays.asList(1, 1, 1, 0, 1), marks(main));
		assertEquals("1", text(main, R.id.tv_thumb_number));

		View scroll = main.findViewById(R.id.honor_scrollview);
		// Clearing both views first means each wait passes only after a reload writes them again.
		// Both rounds expect the chosen day's 07:47 rather than today's 07:41, so pulling keeps
		// the picked date, and the second round shows that a later pull still reloads.
		for (int round = 0; round < 2; round++) {
			((TextView) main.findViewById(R.id.tv_ontime)).setText("");
			((TextView) main.findViewById(R.id.tv_go_classroom)).setText("");
			AppRun.drag(scroll, 400);
			AppRun.idleUntil("下拉重载", () -> text(main, R.id.tv_ontime).equals("07:47") && text(main, R.id.tv_go_classroom).equals(two));
		}
	}
}
