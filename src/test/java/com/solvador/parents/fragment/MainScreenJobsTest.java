/*
 * Exercises MainActivity itself: the bind prompt for an account with no student, tab icons and
 * pager position following taps and swipes, the two-second back-key exit window, the OSS
 * credentials kept in UserSession, the tabs after recreation, and fragment callbacks arriving
 * after the activity is destroyed. TABS, HOVER and NORMAL are parallel arrays indexed by tab
 * position, read together by assertTab. bindDialog picks the prompt out by its text because a
 * loading dialog may be shown at the same time.
 */
package com.solvador.parents.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.activity.BindActivity;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

/** 主界面: 未绑定的绑定提示框, 四个页签的点按与滑动, 返回键的退出提示, OSS 凭证. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

	@After
	public void settle() {
		AppRun.settle();
	}
	static final int[] TABS = { R.id.main_massage_img, R.id.main_honorholl_img, R.id.main_growth_img, R.id.main_my_img };
	static final int[] HOVER = { R.drawable.hover_1, R.drawable.hover_2, R.drawable.hover_3, R.drawable.hover_4 };
	static final int[] NORMAL = { R.drawable.normal_1, R.drawable.normal_2, R.drawable.normal_3, R.drawable.normal_4 };

	/** 显示着的绑定提示框 (主界面同时还可能有加载框). */
	static Dialog bindDialog() {
		// The shown-dialog list may still hold dialogs dismissed since, so isShowing is checked as
		// well. Returns null when nothing matches, which the bound-account test expects.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView text = d.findViewById(R.id.dialog_text);
			if (d.isShowing() && text != null && "您还没有绑定学生，是否现在绑定？".equals(text.getText().toString())) {
				return d;
			}
		}
		return null;
	}

	static void assertTab(MainActivity main, int selected) {
		for (int i = 0; i < 4; i++) {
			ImageView icon = main.findViewById(TABS[i]);
			// Tab i must show HOVER[i] when selected and NORMAL[i] otherwise; the message names
			// the failing tab.
			assertEquals("tab " + i, i == selected ? HOVER[i] : NORMAL[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	static void swipeLeft(View pager) {
		long t = SystemClock.uptimeMillis();
		int w = pager.getWidth(), y = pager.getHeight() / 2;
		// Builds a drag from 90% to 20% of the width at mid height: down, four moves 30 ms apart,
		// up at 200 ms. On a 1000 px pager it runs from 900 to 200, which the test expects to
		// advance one page. The one-second idle lets the page settle before callers check it.
		float[] xs = { w * 0.9f, w * 0.8f, w * 0.6f, w * 0.4f, w * 0.2f };
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
		for (int i = 1; i < xs.length; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, xs[i], y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void unboundUserGetsBindDialogTabsFollowTapAndSwipeAndBackShowsExitHint() {
		MainActivity main = AppRun.login("13800000002", "654321");
		Dialog dialog = bindDialog();
		assertTrue("绑定提示框", dialog != null);
		dialog.findViewById(R.id.dialog_button_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancelling starts no activity, unlike the confirm tapped later.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS); // 页签 600ms 后才接点按
		assertTab(main, 0);
		main.findViewById(R.id.main_honorholl_img).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTab(main, 1);
		View pager = main.findViewById(R.id.pager);
		// Each page is one pager width, so tab 1 sits at a scrollX equal to the width and tab 2 at
		// twice that.
		assertEquals(pager.getWidth(), pager.getScrollX());
		swipeLeft(pager);
		assertTab(main, 2);
		assertEquals(2 * pager.getWidth(), pager.getScrollX());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The count is taken so the later press can be shown to add exactly one toast.
		int toasts = ShadowToast.shownToastCount();
		// 过了两秒 (System.currentTimeMillis, 真时间) 的第二下只再提示
		try {
			Thread.sleep(2100);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 两秒内的第二下退出: System.exit 由一个只拦退出的 SecurityManager 接住, JVM 不退
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The exit status goes into the message, so the catch can assert exit 0.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("两秒内的第二下没有退出");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally, so later tests run without this manager whether or not exit was
			// called.
			System.setSecurityManager(null);
		}
		assertTrue(main.isFinishing());

		// 再进主界面, 点确认去绑定
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		dialog = bindDialog();
		dialog.findViewById(R.id.dialog_button_confirm).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(BindActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void boundUserGetsNoBindDialogAndKeepsOssToken() {
		MainActivity main = AppRun.login("13800000001", "123456");
		assertEquals(null, bindDialog());
		// The token is filled later, and the next checks need it: a key id starting with STS., a
		// nonempty secret, and a secret that differs from the token.
		AppRun.idleUntil("OSS 凭证", () -> UserSession.getSecurityToken(main).length() > 0);
		assertTrue(UserSession.getAccessKeyId(main).startsWith("STS."));
		assertTrue(UserSession.getAccessKeySecret(main).length() > 0);
		assertNotEquals(UserSession.getAccessKeySecret(main), UserSession.getSecurityToken(main));
	}

	@SuppressWarnings("unchecked")
	static <T> T fragment(MainActivity main, Class<T> cls) {
		// Returns the first attached fragment of the class; get() throws NoSuchElementException
		// when none is attached.
		return (T) main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
	}

	@Test
	public void restoredMainScreenKeepsEveryTabWorking() {
		AppRun.login("13800000001", "123456");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AppRun.settle();
		controller.recreate(); // 旋转或进程恢复: 系统用无参构造重建各页
		MainActivity main = controller.get();
		AppRun.tab(main, R.id.main_honorholl_img, R.id.honor_scrollview);
		AppRun.idleUntil("光荣榜", () -> AppRun.text(main, R.id.tv_ontime).contains(":"));
		AppRun.tab(main, R.id.main_growth_img, R.id.lv_growth);
		AppRun.idleUntil("成长两张卡", () -> GrowthJobsTest.list(main).getAdapter().getCount() == 2);
		AppRun.tab(main, R.id.main_my_img, R.id.student_name);
		// Toggling read-force and then exiting must still work on the recreated My tab.
		main.findViewById(R.id.cb_read_force).performClick();
		assertEquals("退出成功", AppRun.tapForToast(main, R.id.ll_exit));
	}

	@Test
	public void answersArrivingAfterTheMainScreenIsGoneChangeNothing() {
		AppRun.login("13800000001", "123456");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		AppRun.tab(main, R.id.main_honorholl_img, R.id.honor_scrollview);
		AppRun.tab(main, R.id.main_growth_img, R.id.lv_growth);
		AppRun.settle();
		MessageFragment messages = fragment(main, MessageFragment.class);
		HonorhollFragment honor = fragment(main, HonorhollFragment.class);
		GrowthFragment growth = fragment(main, GrowthFragment.class);
		// The activity is destroyed and the toast count reset before the callbacks run, so any
		// toast after this would come from these late callbacks.
		controller.pause().stop().destroy();
		ShadowToast.reset();
		// Each callback is built as an inner instance of its fragment and given a failure or an
		// error answer directly, the way a late answer would arrive.
		messages.new HistoryCallback().onError(null, new IOException("timeout"), 0);
		honor.new CheckInCallback().onError(null, new IOException("timeout"), 0);
		growth.new StudentWeekCheckCallback().onResponse("{\"resultCode\":1,\"resultDesc\":\"学生不存在\"}", 0);
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
