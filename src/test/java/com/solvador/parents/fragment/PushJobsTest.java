/*
 * Checks what the message tab hands to JPushInterface: after login, the account as the alias and
 * the school, grade and class ids as tags; nothing while logged out or unbound; and a retry a
 * minute after a 6002 answer. A notification-opened broadcast must bring up MainActivity with a
 * dialog holding the alert text. Confirming that dialog opens the detail screen for the message
 * type in the extra JSON. setUp resets the alias to none and the tags to empty, so later checks
 * can tell whether the app set them.
 */
package com.solvador.parents.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.activity.NoticeDetialActivity;
import com.solvador.parents.model.ReceiveMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

/** 推送: 回到消息页时别名 (家长手机号) 和标签 (学校/年级/班级) 交给推送服务; 点开的通知在消息页弹框, 确认打开那类详情. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	@Before
	public void setUp() {
		AppRun.startServers();
		ReceiveMsg.setReceiveMsg(null);
		ReceiveMsg.setReceivemsgType(null);
		JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), "none", Collections.<String>emptySet(), null);
	}

	@After
	public void forgetNotification() {
		AppRun.settle();
		ReceiveMsg.setReceiveMsg(null);
		ReceiveMsg.setReceivemsgType(null);
	}

	@Test
	public void aliasAndTagsGoToPushServiceAndOpenedNotificationShowsOnMessagesTab() {
		AppRun.login("13800000001", "123456");
		// LinkedHashSet compares as a set, so the order of the tags does not matter.
		AppRun.idleUntil("别名和标签", () -> "13800000001".equals(JPushInterface.getAlias())
				&& new LinkedHashSet<String>(Arrays.asList("1001", "7", "701")).equals(JPushInterface.getTags()));
		assertTrue(JPushInterface.isPushStarted());

		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		opened.putExtra(JPushInterface.EXTRA_ALERT, "(1)班明天春游请带午餐。");
		// Type 03003 in the extra selects the class-notice detail screen.
		opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"03003\",\"forceReadFlag\":\"0\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(opened);
		ShadowLooper.idleMainLooper();
		MainActivity main = AppRun.next(MainActivity.class);
		// The shown dialog that has a dialog_text view is the notification prompt.
		Dialog dialog = ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && d.findViewById(R.id.dialog_text) != null).findFirst().get();
		assertEquals("(1)班明天春游请带午餐。", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
		dialog.findViewById(R.id.dialog_button_confirm).performClick();
		assertFalse(dialog.isShowing());
		NoticeDetialActivity detail = AppRun.next(NoticeDetialActivity.class);
		assertEquals("班级通知", ((TextView) detail.findViewById(R.id.top_view_text)).getText().toString());
		ListView list = ((PullToRefreshListView) detail.findViewById(R.id.notice_detail_list)).getRefreshableView();
		// The class-notice list holds three rows, with the pushed text first.
		assertEquals(3, list.getCount());
		assertEquals("(1)班明天春游请带午餐。", MessageJobsTest.content(list, 0));
	}

	@Test
	public void pushStopsLoggedOutSkipsUnboundAndRetriesAMinuteAfterCode6002() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// With no login yet, push stays stopped.
		assertFalse("未登录: 推送停了", JPushInterface.isPushStarted());

		MainActivity main = AppRun.login("13800000002", "654321");
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(JPushInterface.isPushStarted());
		// The unbound account starts push but sets neither an alias nor tags.
		assertEquals("未绑定: 不设别名", "none", JPushInterface.getAlias());
		assertEquals(Collections.emptySet(), JPushInterface.getTags());

		// 推送服务答 6002 (超时): 一分钟后再设一次; 答 0 则不再设
		MessageFragment messages = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager);
		messages.aliasCallback.gotResult(6002, "13800000002", null);
		messages.tagsCallback.gotResult(6002, null, Collections.singleton("1001"));
		// At 59 s the retry has not run and the alias is still none. After 61 s it has set both
		// the alias and the tag set given to the callback.
		ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
		assertEquals("none", JPushInterface.getAlias());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("13800000002", JPushInterface.getAlias());
		assertEquals(Collections.singleton("1001"), JPushInterface.getTags());
		// Code 0 with a different alias schedules nothing: a further 61 s leaves the alias
		// unchanged.
		messages.aliasCallback.gotResult(0, "13900000000", null);
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals("13800000002", JPushInterface.getAlias());
	}
}
