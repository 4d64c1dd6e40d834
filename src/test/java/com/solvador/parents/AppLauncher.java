package com.solvador.parents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvador.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * 启动器: 在 Robolectric 里做安卓桌面那一份事, 不多做: 启动替身服务器, 打开清单里的
 * MAIN/LAUNCHER activity (带真正的 MyApplication), 运行主 looper, 跟着每个被启动的 activity,
 * 打印每一屏可见的文字. 运行: mvn -q test -Dtest=AppLauncher (surefire 默认不匹配此类).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Dialog printed = null;
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			intent = null;
			// Each round advances the looper clock 200 ms and sleeps 20 ms, so background threads
			// can post. The five-second limit is wall-clock time.
			for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end;) {
				ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
				Thread.sleep(20);
				intent = shadowOf(app).getNextStartedActivity();
			}
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			Dialog dialog = ShadowDialog.getLatestDialog();
			// printed holds the dialog already shown, so a dialog that stays the latest across
			// several screens is printed once.
			if (dialog != null && dialog != printed && dialog.isShowing()) {
				printed = dialog;
				System.out.println("== 对话框");
				print(dialog.getWindow().getDecorView());
			}
		}
	}

	private static void print(View view) {
		// Hidden branches are skipped whole. Only non-empty TextView text is printed, in tree
		// order.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
