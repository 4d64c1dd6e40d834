package com.solvador.parents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solvador.parents.activity.LogInActivity;
import com.solvador.parents.activity.MainActivity;
import com.solvador.stubs.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * 测试共用: 启动替身服务器, 运行主 looper 直到条件成立, 跟着被启动的 activity, 读屏上的字和最近的 toast.
 */
public final class AppRun {

	private AppRun() {
	}

	public static void startServers() {
		StandInServer.start();
	}

	/** 运行主 looper (时钟每次前进 50ms), 直到条件成立; 10 秒内不成立则失败. */
	public static void idleUntil(String what, BooleanSupplier done) {
		// 500 rounds give 25 s of looper time and at least 10 s of real sleeping. The condition is
		// checked only after an advance, so one that is already true still costs one round.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("等不到: " + what);
	}

	/** 测试结束前让还在路上的请求回来, 回调在本测试里跑完, 不落到下一个测试的主 looper 上. */
	public static void settle() {
		// A fixed 25 rounds, about 1.25 s of looper time and 0.5 s of sleeps, with no condition to
		// stop early.
		for (int i = 0; i < 25; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** 等下一个被启动的 activity, 确认它的类, 再把它建起来. */
	public static <T extends Activity> T next(Class<T> cls) {
		idleUntil(cls.getSimpleName() + " 被启动",
				() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume on the intent that was actually sent, so the
		// activity sees its extras.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 最近一个 toast 的字 (MessageToast 的字在它的 toast_text 里). */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		View view = toast.getView();
		// A toast with no custom view is read through the shadow's text. Otherwise the view must
		// contain toast_text, as MessageToast's does.
		return view == null ? ShadowToast.getTextOfLatestToast()
				: ((TextView) view.findViewById(R.id.toast_text)).getText().toString();
	}

	/** 这个 id 的 TextView 上的字. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 视图树里看得见的字, 每个一行. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// Hidden subtrees are dropped, and empty TextViews add no line.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** 像手指一样点一下: 按下, 抬起 (经过视图的 touch listener), 再运行 looper 让点击执行. */
	public static void tap(View view) {
		// Both events share down time t and go through dispatchTouchEvent, so touch listeners see
		// them. The looper run then delivers the click that the view posts on ACTION_UP.
		long t = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		ShadowLooper.idleMainLooper();
	}

	/** 点一下 (见 tap), 等一个新的 toast, 返回它的字. */
	public static String tapForToast(Activity activity, int id) {
		// Clearing the toasts first means only a toast raised by this tap ends the wait.
		ShadowToast.reset();
		tap(activity.findViewById(id));
		idleUntil("toast", () -> toast() != null);
		return toast();
	}

	/** 用注册页注册一个新手机号 (短信验证码从替身服务器读), 返回注册后打开的主界面. */
	public static MainActivity register(String phone, String pwd) {
		startServers();
		com.solvador.parents.activity.RegisteActivity reg =
				Robolectric.buildActivity(com.solvador.parents.activity.RegisteActivity.class).setup().get();
		type(reg, R.id.verfyphonenum_tx, phone);
		reg.findViewById(R.id.next_btn).performClick();
		com.solvador.parents.activity.RegistNextActivity next = next(com.solvador.parents.activity.RegistNextActivity.class);
		// The SMS code is sent asynchronously, so the server is polled until it records one for
		// this phone.
		idleUntil("验证码", () -> StandInServer.lastSmsCode(phone) != null);
		type(next, R.id.verfycode_tx, StandInServer.lastSmsCode(phone));
		type(next, R.id.setpwd_et, pwd);
		next.findViewById(R.id.complte_regest).performClick();
		return next(MainActivity.class);
	}

	/** 点主界面底部的一个页签 (页签的点击 600ms 后才接上), 等它的页面出来. */
	public static void tab(MainActivity main, int tabImageId, int viewInTab) {
		// Advances 700 ms first, so the tab click handlers, attached after 600 ms, are in place
		// before the click.
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		main.findViewById(tabImageId).performClick();
		idleUntil("页签里的视图", () -> main.findViewById(viewInTab) != null && main.findViewById(viewInTab).isShown());
	}

	/** 从视图中部竖直拖 dy 像素 (分 10 步) 再松手: 下拉/上拉刷新, 转滚轮. */
	public static void drag(View view, float dy) {
		long t = android.os.SystemClock.uptimeMillis();
		// Starts at the view's centre. With dy = -100 the moves go to y-10, y-20 … y-100, 20 ms
		// apart, and the up lands at y-100 at 220 ms.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** 把滚轮往上拨 turns 格: 每格先 clear 掉滚轮记下的列表, 拖 0.8 格, 等 settled (滚轮停稳后又记下). */
	public static void turnWheel(View wheel, int turns, Runnable clear, BooleanSupplier settled) {
		// For a wheel 480 px high: 2.1 * 480 / 8 / 1.2 = 105 px, so each turn drags 84 px upward.
		float spacing = 2.1f * wheel.getHeight() / 8f / 1.2f;
		for (int i = 0; i < turns; i++) {
			// clear runs before each drag, so settled can only become true from what the wheel
			// records after this turn.
			clear.run();
			drag(wheel, -0.8f * spacing);
			idleUntil("滚轮停稳", settled);
		}
	}

	/** 用登录页登录, 返回打开的主界面. */
	public static MainActivity login(String phone, String pwd) {
		startServers();
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		type(login, R.id.login_usrname_et, phone);
		type(login, R.id.login_pwd_et, pwd);
		login.findViewById(R.id.login_btn).performClick();
		return next(MainActivity.class);
	}
}
