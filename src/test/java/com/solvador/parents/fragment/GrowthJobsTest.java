/*
 * Checks the growth tab of MainActivity, which lists an attendance card and a lesson card for one
 * week. Each card holds that week's and the previous week's figures and a line chart of daily
 * values. Expected values are fetched by the test from the school server for the same student and
 * query date, so assertCards compares cards with the server's answers instead of fixed numbers.
 * pickWeek runs the week picker by hand and hands its result back to MainActivity, and awaitReload
 * waits for a new two-row adapter. The last test feeds JSON straight into the fragment's callbacks
 * to check axis padding and the current-week title.
 */
package com.solvador.parents.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.activity.WatchTimeGrowthActivity;
import com.solvador.parents.model.ReceiveMsg;
import com.solvador.parents.model.TimeDataPicker;
import com.solvador.parents.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 成长: 本周考勤卡与课堂卡 (对比上周, 曲线图), 下拉刷新, 选周后两卡按那周重载; 出错与标签规则. */
@RunWith(RobolectricTestRunner.class)
public class GrowthJobsTest {

	@After
	public void settle() {
		AppRun.settle();
	}

	@Before
	public void setUp() {
		// ReceiveMsg and TimeDataPicker hold static values, which are cleared so nothing from an
		// earlier test leaks in.
		ReceiveMsg.setReceiveMsg(null);
		TimeDataPicker.setWeekDataPicker(null);
	}

	/** 学校服务器对 20260101 的回答, 作为两张卡应显示的数. */
	static JsonObject school(String path, String queryDate) {
		try {
			// Writing a body makes HttpURLConnection send a POST. The body names the student,
			// systemType 2 and the week's query date.
			HttpURLConnection c = (HttpURLConnection) new URL("https://www.school-server.example:18080/v1/parent/" + path).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(("{\"userId\":\"20260101\",\"systemType\":2,\"queryDate\":\"" + queryDate + "\"}").getBytes(StandardCharsets.UTF_8));
			}
			return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			// Any network or parse failure becomes an AssertionError carrying the cause, so the
			// test fails rather than errors.
			throw new AssertionError(e);
		}
	}

	static ListView list(MainActivity main) {
		// The pull-to-refresh view wraps an inner ListView, which holds the adapter.
		return ((PullToRefreshListView) main.findViewById(R.id.lv_growth)).getRefreshableView();
	}

	/** 列表里那种卡 ("考勤" 或 "课堂") 的行视图, 由应用的适配器做出. */
	static View card(MainActivity main, String type) {
		ListView list = list(main);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh by the adapter rather than read from the screen, so the
			// check works whether or not the row is laid out.
			View row = list.getAdapter().getView(i, null, list);
			if (type.equals(text(row, R.id.grow_type_tv))) {
				return row;
			}
		}
		throw new AssertionError("没有" + type + "卡");
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** 卡上的百分数; 服务器没给 (那周没有数据) 时是 "---". */
	static String rate(JsonElement e) {
		// A present value prints as a float with "%", for example 95.5 gives "95.5%" and 95 gives
		// "95.0%"; missing or JSON null gives "---".
		return e == null || e.isJsonNull() ? "---" : e.getAsFloat() + "%";
	}

	static String pct(String fraction) {
		// The fraction is truncated to three decimals, moved two places and truncated to one:
		// "0.9004" gives 0.900, then 90.0, then "90.0%"; "0.12345" gives "12.3%".
		return new BigDecimal(fraction).setScale(3, RoundingMode.DOWN).movePointRight(2).setScale(1, RoundingMode.DOWN) + "%";
	}

	/** 两张卡和图都是服务器对 queryDate 那周的回答. */
	static void assertCards(MainActivity main, String queryDate) {
		// Both requests use the query date the fragment should have used, so both cards refer to
		// the same week.
		JsonObject check = school("getstudentweekcheck", queryDate), lesson = school("getstudentweeklesson", queryDate);
		JsonObject ci = check.getAsJsonObject("weekCheckInfo"), li = lesson.getAsJsonObject("weekLessonInfo");
		View c = card(main, "考勤"), l = card(main, "课堂");
		// The attendance card shows on-time rate, holidays and late days for the current week,
		// then the previous week. The day counts are compared as the JSON text of each value.
		assertEquals(rate(ci.get("currentOnTimeRate")) + " " + ci.get("currentHolidays") + " " + ci.get("currentLatedays") + " "
				+ rate(ci.get("lastOnTimeRate")) + " " + ci.get("lastHolidays") + " " + ci.get("lastLatedays"),
				text(c, R.id.today_tr_tv) + " " + text(c, R.id.today_hd_tv) + " " + text(c, R.id.today_ld_tv) + " "
						+ text(c, R.id.last_tr_tv) + " " + text(c, R.id.last_hd_tv) + " " + text(c, R.id.last_ld_tv));
		String[] keys = { "ParticipationRate", "CorrectRate", "ProblemAnswerRate" };
		// The lesson card reuses the attendance card's six text views: row 0 is the current week
		// and row 1 the previous week, in the order of keys.
		int[][] ids = { { R.id.today_tr_tv, R.id.today_hd_tv, R.id.today_ld_tv }, { R.id.last_tr_tv, R.id.last_hd_tv, R.id.last_ld_tv } };
		for (int k = 0; k < 3; k++) {
			assertEquals(rate(li.get("current" + keys[k])), text(l, ids[0][k]));
			assertEquals(rate(li.get("last" + keys[k])), text(l, ids[1][k]));
		}
		// The attendance chart plots arrival time and the lesson chart plots correct rate, each
		// from its own detail list.
		assertChart(c, check.getAsJsonArray("detailInfoList"), "arrTime");
		assertChart(l, lesson.getAsJsonArray("detailInfoList"), "correctRate");
	}

	/** 每天一个点, 横轴是那天的 MM-dd, 点所在的纵轴标签是那天的到校时间 (HH:mm) 或正答率 (%). */
	static void assertChart(View card, JsonArray days, String field) {
		LineChart chart = card.findViewById(R.id.growth_chart);
		assertEquals(View.VISIBLE, chart.getVisibility());
		// Only the first data set is checked, and it must have one entry per day the server
		// listed.
		List<Entry> entries = chart.getData().getDataSets().get(0).getEntries();
		assertEquals(days.size(), entries.size());
		for (int i = 0; i < days.size(); i++) {
			JsonObject d = days.get(i).getAsJsonObject();
			// The x label drops the first five characters of strDate, turning yyyy-MM-dd into
			// MM-dd.
			assertEquals(d.get("strDate").getAsString().substring(5), chart.getData().getXValues().get(i));
			assertEquals(i, entries.get(i).getXIndex());
			String value = d.get(field).getAsString();
			// The left axis formatter is applied to each plotted value, so the value must map back
			// to that day's HH:mm or to its truncated percentage.
			assertEquals("arrTime".equals(field) ? value.substring(0, 5) : pct(value),
					chart.getAxisLeft().getValueFormatter().getFormattedValue(entries.get(i).getVal(), chart.getAxisLeft()));
		}
	}

	static MainActivity openGrowth(String phone, String pwd) {
		MainActivity main = AppRun.login(phone, pwd);
		AppRun.tab(main, R.id.main_growth_img, R.id.lv_growth);
		// The tab counts as loaded only once an adapter with exactly two rows, one per card,
		// exists.
		AppRun.idleUntil("两张卡", () -> list(main).getAdapter() != null && list(main).getAdapter().getCount() == 2);
		return main;
	}

	/** 点选周, 转 turns 格 (往上拨), 确定, 结果交回主界面; 返回滚轮给的周和选中的周. */
	static List<String> pickWeek(MainActivity main, int turns) {
		main.findViewById(R.id.iv_growth).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// The week labels sent to the picker; the chosen week is appended at the end before
		// returning.
		ArrayList<String> offered = new ArrayList<String>(request.intent.getStringArrayListExtra("arratWeekInfo"));
		// 真机上 intent 跨进程时是复本; 这里也给滚轮页一份复本
		Intent copy = new Intent(request.intent).putStringArrayListExtra("arratWeekInfo", new ArrayList<String>(offered));
		WatchTimeGrowthActivity picker = Robolectric.buildActivity(WatchTimeGrowthActivity.class, copy).setup().get();
		View wheel = picker.findViewById(R.id.minute_pv1);
		// The two lambdas clear TimeDataPicker's stored week and test that it is set again; the
		// turn direction is up.
		AppRun.turnWheel(wheel, turns, () -> TimeDataPicker.setWeekDataPicker(null), () -> TimeDataPicker.getWeekDataPicker() != null);
		picker.findViewById(R.id.tv_confirm1).performClick();
		// Confirming must return RESULT_OK with the chosen week under "chooseWeek".
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		offered.add(result.getStringExtra("chooseWeek"));
		// The picker's result goes back to MainActivity under the original request intent, as a
		// real return would.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
		return offered;
	}

	static void awaitReload(MainActivity main, ListAdapter before) {
		// A reload counts as finished only when the adapter instance has changed, it has two rows
		// and no loading text remains anywhere in the window.
		AppRun.idleUntil("两张卡重载", () -> list(main).getAdapter() != before && list(main).getAdapter().getCount() == 2
				&& !AppRun.texts(main.getWindow().getDecorView()).contains("正在加载"));
	}

	@Test
	public void weekCardsShowThisWeekAgainstLastAndWeekPickerReloadsBoth() {
		MainActivity main = openGrowth("13800000001", "123456");
		// Today's ISO date is the query date the fragment uses for the current week.
		String today = LocalDate.now().toString();
		assertCards(main, today);
		assertEquals("本周", text(main.getWindow().getDecorView(), R.id.tv_left1));

		// 下拉刷新两次 (第一次结束后才能再拉)
		for (int round = 0; round < 2; round++) {
			// The adapter is saved before each pull so awaitReload can tell the new one apart.
			ListAdapter before = list(main).getAdapter();
			AppRun.drag(main.findViewById(R.id.lv_growth), 400);
			awaitReload(main, before);
		}

		// 滚轮: 本周以前有考勤的周 (早的在前) 和 "本周"; 不转就是中间那项, 即上一周
		JsonArray weeks = school("getcheckstatisticdate", today).getAsJsonArray("dateList");
		List<String> labels = new ArrayList<String>();
		for (JsonElement w : weeks) {
			JsonObject o = w.getAsJsonObject();
			labels.add(o.get("year").getAsInt() + "年" + o.get("month").getAsInt() + "月第" + o.get("weekIndex").getAsInt() + "周");
		}
		ListAdapter before = list(main).getAdapter();
		List<String> picked = pickWeek(main, 0);
		// The picker gets exactly these server labels, in order, ahead of the appended choice.
		assertEquals(labels, picked.subList(0, labels.size()));
		String lastWeek = labels.get(labels.size() - 1);
		assertEquals(lastWeek, picked.get(picked.size() - 1));
		awaitReload(main, before);
		// The last server week is the one chosen, and its weekStartDay is the query date the
		// reloaded cards must match.
		JsonObject monday = weeks.get(weeks.size() - 1).getAsJsonObject();
		assertCards(main, monday.get("weekStartDay").getAsString());
		assertEquals(monday.get("year").getAsInt() + "年", text(main.getWindow().getDecorView(), R.id.tv_left1));
		// The chosen label is split at "年": the year goes on the first title line and the rest on
		// the second.
		assertEquals(lastWeek.split("年")[1], text(main.getWindow().getDecorView(), R.id.tv_left2));

		// 往上拨一格是 "本周"
		before = list(main).getAdapter();
		// One turn up from the previous week reaches "本周", which brings the cards back to today's
		// query date.
		picked = pickWeek(main, 1);
		assertEquals("本周", picked.get(picked.size() - 1));
		awaitReload(main, before);
		assertCards(main, today);
		assertEquals("本周", text(main.getWindow().getDecorView(), R.id.tv_left1));
	}

	@Test
	public void unboundUserGetsEmptyCardsWithoutChartsAndTheServersReason() {
		MainActivity main = openGrowth("13800000002", "654321");
		// The toast shows the server's own reason text for this account.
		AppRun.idleUntil("服务器的原因", () -> "学生不存在".equals(AppRun.toast()));
		for (String type : new String[] { "考勤", "课堂" }) {
			View c = card(main, type);
			// Every figure and both date fields show "---", giving eight joined values.
			assertEquals("--- --- --- --- --- --- --- ---", text(c, R.id.today_tr_tv) + " " + text(c, R.id.today_hd_tv) + " "
					+ text(c, R.id.today_ld_tv) + " " + text(c, R.id.last_tr_tv) + " " + text(c, R.id.last_hd_tv) + " "
					+ text(c, R.id.last_ld_tv) + " " + text(c, R.id.start_date_tv) + " " + text(c, R.id.end_date_tv));
			// With no data the chart is hidden and a placeholder image is shown instead.
			assertEquals(View.GONE, c.findViewById(R.id.growth_chart).getVisibility());
			assertEquals(View.VISIBLE, c.findViewById(R.id.iv_nochart).getVisibility());
		}
	}

	static List<String> pointLabels(View card) {
		LineChart chart = card.findViewById(R.id.growth_chart);
		List<String> out = new ArrayList<String>();
		for (Entry e : chart.getData().getDataSets().get(0).getEntries()) {
			// Each entry's value is passed through the left axis formatter, giving the label of
			// the level where the point sits.
			out.add(chart.getAxisLeft().getValueFormatter().getFormattedValue(e.getVal(), chart.getAxisLeft()));
		}
		return out;
	}

	@Test
	public void repeatedValuesGetPaddedAxisLabelsAndThisWeeksLabelMatchesTheStatisticLabel() {
		MainActivity main = openGrowth("13800000001", "123456");
		// The fragment is hosted in R.id.pager. Its items are cleared so the two parse calls below
		// build the only rows.
		GrowthFragment growth = (GrowthFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager);
		growth.growthItems.clear();
		// Template for one detail entry: a day digit, a field name and its string value.
		String d = "{\"strDate\":\"2026-03-0%d\",\"%s\":\"%s\"}";
		growth.new StudentWeekCheckCallback().parseWeekCheck("{\"resultCode\":0,\"weekCheckInfo\":{},\"detailInfoList\":["
				+ String.format(d, 2, "arrTime", "07:55:00") + "," + String.format(d, 3, "arrTime", "07:55:40") + ","
				+ String.format(d, 4, "arrTime", "07:55:10") + "]}", 0);
		growth.new StudentWeekLessonCallback().parseWeekLesson("{\"resultCode\":0,\"weekLessonInfo\":{},\"detailInfoList\":["
				+ String.format(d, 2, "correctRate", "0.9") + "," + String.format(d, 3, "correctRate", "0.95") + ","
				+ String.format(d, 4, "correctRate", "0.9004") + "]}", 0);
		View c = card(main, "考勤"), l = card(main, "课堂");
		// 同一分钟的三天: 一个真标签, 往上补 5 分钟两个 (满 60 进位)
		assertEquals(Arrays.asList("07:55", "08:00", "08:05"), ((LineChart) c.findViewById(R.id.growth_chart)).getAxisLeft().getLabels());
		assertEquals(Arrays.asList("07:55", "07:55", "07:55"), pointLabels(c));
		// The start and end dates are the first and last detail days in MM-dd form.
		assertEquals("03-02 03-04", text(c, R.id.start_date_tv) + " " + text(c, R.id.end_date_tv));
		// 0.9 与 0.9004 截到千分位相同: 往下补 5 个百分点一个
		assertEquals(Arrays.asList("85.0%", "90.0%", "95.0%"), ((LineChart) l.findViewById(R.id.growth_chart)).getAxisLeft().getLabels());
		// Each point keeps its own truncated rate: 0.9 and 0.9004 both give 90.0% and 0.95 gives
		// 95.0%.
		assertEquals(Arrays.asList("90.0%", "95.0%", "90.0%"), pointLabels(l));

		// 周列表里有本周时, 滚轮给的 "本周" 按 DateUtils 的标签找到它, 标题分两行
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		// Week of month counts from Monday, with a single day enough to make the first week,
		// matching the label that DateUtils builds.
		int week = monday.get(WeekFields.of(DayOfWeek.MONDAY, 1).weekOfMonth());
		// The server's week list here holds only the current week.
		growth.new CheckStatisticCallback().parseCheckStatistic("{\"resultCode\":0,\"dateList\":[{\"year\":" + monday.getYear()
				+ ",\"month\":" + monday.getMonthValue() + ",\"weekIndex\":" + week + ",\"weekStartDay\":\"" + monday + "\"}]}", 0);
		assertEquals(monday.getYear() + "年" + monday.getMonthValue() + "月第" + week + "周", DateUtils.getCurrentWeekLabel());
		main.findViewById(R.id.iv_growth).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// The picker is skipped and "本周" is returned directly. The fragment must find the matching
		// label, split it over the two title lines and query from this week's Monday.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("chooseWeek", "本周"));
		assertEquals(monday.getYear() + "年", text(main.getWindow().getDecorView(), R.id.tv_left1));
		assertEquals(monday.getMonthValue() + "月第" + week + "周", text(main.getWindow().getDecorView(), R.id.tv_left2));
		assertEquals(monday.toString(), growth.queryDate);
	}
}
