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

	/** 等下一个被启动的 activity, 确认它的类, 再把它建起来. */
	public static <T extends Activity> T next(Class<T> cls) {
		idleUntil(cls.getSimpleName() + " 被启动",
				() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 最近一个 toast 的字 (MessageToast 的字在它的 toast_text 里). */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		View view = toast.getView();
		return view == null ? ShadowToast.getTextOfLatestToast()
				: ((TextView) view.findViewById(R.id.toast_text)).getText().toString();
	}

	/** 视图树里看得见的字, 每个一行. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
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
