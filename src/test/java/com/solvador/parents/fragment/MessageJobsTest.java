/*
 * Covers the message tab. The history fetched after login lands in the history_msg table through
 * HistoryDbHelper, each of the five type rows shows its newest content and time with a dot, and
 * opening a row clears only that dot and starts NoticeDetialActivity. Several tests delete a row
 * so the next fetch treats it as new, then check that the dot comes back and the count returns to
 * 23. setUp starts the servers, clears the ReceiveMsg statics and empties the table, so every
 * count starts from zero.
 */
package com.solvador.parents.fragment;

import static com.solvador.parents.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.activity.NoticeDetialActivity;
import com.solvador.parents.database.HistoryDbHelper;
import com.solvador.parents.model.ReceiveMsg;
import com.solvador.parents.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** 消息页: 历史消息取回并按 (家长手机号, 学生 id) 存下, 每类一行最新消息; 下拉只取更新的; 详情页分页与头像. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

	@After
	public void settle() {
		AppRun.settle();
	}

	@Before
	public void setUp() {
		AppRun.startServers();
		ReceiveMsg.setReceiveMsg(null);
		ReceiveMsg.setReceivemsgType(null);
		db().delete("history_msg", null, null);
	}

	static SQLiteDatabase db() {
		return HistoryDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	static boolean shown(MainActivity main, int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static MainActivity loginAndWaitForMessages() {
		MainActivity main = AppRun.login("13800000001", "123456");
		// Waits until the school dot shows and the loading text is gone from the window, so rows
		// are read only after the first fetch is drawn.
		AppRun.idleUntil("消息", () -> shown(main, R.id.school_dot) && !AppRun.texts(main.getWindow().getDecorView()).contains("正在加载"));
		return main;
	}

	static String day(int schoolDaysBack) {
		LocalDate d = LocalDate.now();
		for (int i = 0; i < schoolDaysBack; i++) {
			do {
				d = d.minusDays(1);
			} while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY);
		}
		// Uses the same weekday walk as HonorhollJobsTest.schoolDay, formatted MM-dd to match the
		// row timestamps, as in day(0) + " 11:21".
		return d.format(DateTimeFormatter.ofPattern("MM-dd"));
	}

	@Test
	public void historyIsStoredAndEachTypeRowShowsNewestWithDotAndOpensItsDetail() {
		MainActivity main = loginAndWaitForMessages();
		// Each row is {content, time, dot}; rows, newest and types share one index, in type order
		// 03001 to 03005.
		int[][] rows = { { R.id.tv_school_msg, R.id.tv_schoolmsg_time, R.id.school_dot },
				{ R.id.tv_grade_msg, R.id.tv_grademsg_time, R.id.grade_dot },
				{ R.id.tv_clazz_msg, R.id.tv_clazz_time, R.id.clazz_dot },
				{ R.id.tv_check_msg, R.id.tv_check_time, R.id.check_dot },
				{ R.id.tv_classroom_msg, R.id.tv_classroom_time, R.id.classroom_dot } };
		String[][] newest = { { "寒假安排将于近期公布。", day(0) + " 11:21" }, { "七年级本周五开家长会。", day(1) + " 16:30" },
				{ "(1)班明天春游请带午餐。", day(0) + " 08:30" }, { "李明同学于07:41到校。", day(0) + " 07:41" },
				{ "李明同学今天语文课全部答对。", day(0) + " 08:45" } };
		String[] types = { "03001", "03002", "03003", "03004", "03005" };
		HistoryDbHelper store = HistoryDbHelper.getInstance(main);
		for (int i = 0; i < rows.length; i++) {
			assertEquals(newest[i][0], text(main, rows[i][0]));
			assertEquals(newest[i][1], text(main, rows[i][1]));
			assertTrue(types[i], shown(main, rows[i][2]));
			// The newest stored message of each type, keyed by the logged-in account and the
			// relation id, must match what the row shows.
			assertEquals(newest[i][0], store.queryLatestMessage(types[i], "13800000001", "20260101").getContent());
		}
		assertEquals(23, store.countTable("history_msg")); // 不含王芳的考勤和 (2)班的

		main.findViewById(R.id.ll_message_grade).performClick();
		// Tapping the grade row starts the detail screen for type 03002 and hides only that row's
		// dot.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NoticeDetialActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("03002", detail.getStringExtra("messageType"));
		assertTrue(!shown(main, R.id.grade_dot) && shown(main, R.id.school_dot));
	}

	@Test
	public void pullDownFetchesOnlyNewerMessagesAndCanPullAgain() {
		MainActivity main = loginAndWaitForMessages();
		View scroll = main.findViewById(R.id.fragment_scrollview);
		// Each round clears two dots, deletes the newest school message so it looks unseen, and
		// pulls down. The school dot comes back while the grade dot stays off, and the count is
		// back at 23 with no duplicates, so only the missing message was fetched. Round two shows
		// that a second pull still works.
		for (int round = 0; round < 2; round++) {
			main.findViewById(R.id.ll_message_grade).performClick();
			main.findViewById(R.id.ll_message_school).performClick();
			// 最新一条 (学校 11:21) 从库里拿掉, 像它是上次取过之后才来的
			db().delete("history_msg", "content = ?", new String[] { "寒假安排将于近期公布。" });
			AppRun.drag(scroll, 400);
			AppRun.idleUntil("下拉取回的新消息", () -> shown(main, R.id.school_dot));
			assertTrue("年级消息不该再取", !shown(main, R.id.grade_dot));
			assertEquals(23, HistoryDbHelper.getInstance(main).countTable("history_msg"));
		}
	}

	@Test
	public void messageThatArrivedWhileAwayShowsInItsRowOnReturn() {
		AppRun.login("13800000001", "123456");
		AppRun.idleUntil("第一次取回", () -> HistoryDbHelper.getInstance(RuntimeEnvironment.getApplication()).countTable("history_msg") == 23);
		String[] newest = { "寒假安排将于近期公布。" };
		// Deleted before the second MainActivity starts, so its first fetch brings the message
		// back and lights the school dot.
		db().delete("history_msg", "content = ?", newest);
		org.robolectric.android.controller.ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = again.get();
		AppRun.idleUntil("新的一条", () -> shown(main, R.id.school_dot));
		main.findViewById(R.id.ll_message_school).performClick();
		// Pause, delete, resume: the dot can only return if resuming fetches again.
		again.pause();
		db().delete("history_msg", "content = ?", newest); // 离开后才到的一条
		again.resume();
		AppRun.idleUntil("回来后取到新消息", () -> shown(main, R.id.school_dot));
		assertEquals("寒假安排将于近期公布。", text(main, R.id.tv_school_msg));
	}

	@Test
	public void noticeDetailPagesTenNewestFirstPullUpAddsNextAndAvatarsComeFromOss() {
		MainActivity main = loginAndWaitForMessages();
		AppRun.idleUntil("OSS 凭证", () -> UserSession.getSecurityToken(main).length() > 0);
		// Clearing the cache makes the avatar key found later come from this screen.
		ImageLoader.getInstance().clearMemoryCache();
		main.findViewById(R.id.ll_message_school).performClick();
		NoticeDetialActivity detail = AppRun.next(NoticeDetialActivity.class);
		assertEquals("学校通知", ((TextView) detail.findViewById(R.id.top_view_text)).getText().toString());
		PullToRefreshListView pull = detail.findViewById(R.id.notice_detail_list);
		ListView list = pull.getRefreshableView();
		// The first page holds ten messages, newest first.
		assertEquals(10, list.getCount());
		assertEquals("寒假安排将于近期公布。", content(list, 0));
		assertEquals("元旦文艺汇演节目征集。", content(list, 1));
		assertEquals("冬季作息时间调整：早上8:00到校。", content(list, 9));
		// Passes once a cached avatar key is a URL carrying a Signature parameter, meaning it was
		// loaded through a signed OSS address.
		AppRun.idleUntil("发信人头像从 OSS 取到", () -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(
				k -> k.startsWith("https://solvador-resource.oss-cn-qingdao.aliyuncs.com/1001_T01?") && k.contains("Signature=")));

		// Selecting the last row puts the list at its bottom, so the upward drag (negative
		// distance) pulls up for the next page, which adds two rows.
		list.setSelection(9);
		ShadowLooper.idleMainLooper();
		AppRun.drag(pull, -400);
		AppRun.idleUntil("下一页", () -> list.getCount() == 12);
		assertEquals("秋季运动会将于下周三举行，请家长提醒孩子准备运动服。", content(list, 11));
		list.setSelection(11);
		ShadowLooper.idleMainLooper();
		// A third pull finds nothing more: the toast says so and the list stays at 12.
		AppRun.drag(pull, -400);
		AppRun.idleUntil("没有更多", () -> "没有更多消息了".equals(AppRun.toast()));
		assertEquals(12, list.getCount());
	}

	@Test
	public void lostSessionSendsUserToLoginAndKeepsNoOssToken() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		UserSession.saveUsername(app, "13800000001");
		UserSession.setRelationId(app, "20260101");
		UserSession.setLoggedIn(app, true);
		UserSession.setBound(app, true);
		// The stored flags say logged in and bound, but there is no session cookie, so both the
		// message fetch and the credentials fetch get the login prompt, which makes two toasts.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // 没有会话 cookie
		AppRun.idleUntil("消息和凭证都答 请先登录", () -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2);
		assertEquals("请先登录", AppRun.toast());
		// No credential part was stored, the login screen is started and the main screen is
		// finishing.
		assertEquals("", UserSession.getAccessKeyId(main) + UserSession.getAccessKeySecret(main) + UserSession.getSecurityToken(main));
		assertEquals(com.solvador.parents.activity.LogInActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	static String content(ListView list, int i) {
		// Building the row from the adapter with a null convertView works for rows that are not on
		// screen, such as index 11.
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.tv_sender_content)).getText().toString();
	}
}
