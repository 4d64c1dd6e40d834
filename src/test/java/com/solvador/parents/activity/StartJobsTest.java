/*
 * Checks where StartActivity sends the user. A first launch shows the four-page guide, whose start
 * button opens login. Later launches open login until an account has logged in, and then open the
 * main screen. A second test swipes the guide pager with synthetic touch events. A swipe on the
 * first page starts nothing, and only a swipe on the last page opens login.
 */
package com.solvador.parents.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.solvador.parents.AppRun;
import com.solvador.parents.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 启动: 首次启动的引导页, 之后的启动按登录状态去登录页或主界面. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@After
	public void settle() {
		AppRun.settle();
	}

	@Before
	public void servers() {
		AppRun.startServers();
	}

	@Test
	public void firstStartGuidesToLoginLaterStartsFollowLogin() {
		// In a fresh test app no first-start flag is stored yet, so this launch must open the
		// guide.
		Robolectric.buildActivity(StartActivity.class).setup();
		StartViewPagerActivity guide = AppRun.next(StartViewPagerActivity.class);
		ViewPager pager = guide.findViewById(R.id.pager_splash_ad);
		assertEquals(4, pager.getAdapter().getCount());
		// The pager jumps to index 3, the last of four pages, without animation before the start
		// button is pressed.
		pager.setCurrentItem(3, false);
		guide.findViewById(R.id.startbtn).performClick();
		AppRun.next(LogInActivity.class);

		// The guide has run once, so the second launch goes straight to login.
		Robolectric.buildActivity(StartActivity.class).setup();
		AppRun.next(LogInActivity.class);

		AppRun.login("13800000001", "123456");
		// Once logged in, the same launch opens the main screen instead.
		Robolectric.buildActivity(StartActivity.class).setup();
		AppRun.next(MainActivity.class);
	}

	@Test
	public void onlyASwipePastTheLastGuidePageOpensLogin() {
		StartViewPagerActivity guide = Robolectric.buildActivity(StartViewPagerActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.pager_splash_ad);
		// The width comes from the pager as laid out by setup and scales the swipe coordinates.
		int width = pager.getWidth();
		swipe(pager, width);
		// Nothing started after a swipe on the first page shows that the swipe only turned the
		// page.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		pager.setCurrentItem(3, false);
		// The wait lets the page change settle before the final swipe.
		AppRun.idleUntil("最后一页", () -> pager.getCurrentItem() == 3);
		swipe(pager, width);
		AppRun.next(LogInActivity.class);
	}

	/** 从右往左滑过半屏. */
	private static void swipe(ViewPager pager, int width) {
		// All four events share down time t and are 50 ms apart. x moves from 90% to 30% of the
		// width at a fixed y of 100; for width 480 that is 432, 288, 144.
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width * 0.6f, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, width * 0.3f, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, width * 0.3f, 100, 0));
	}
}
