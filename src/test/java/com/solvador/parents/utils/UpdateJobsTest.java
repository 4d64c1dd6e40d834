/*
 * Runs the app's update check under Robolectric: each test sets the version StandInServer reports,
 * starts the check, and polls with AppRun.idleUntil for the dialog or toast that should follow.
 * One test accepts the update and follows the download; the other reaches the check from the My
 * tab and from UpdateChecker directly. restoreVersion puts version 2 with MARKS back after each
 * test.
 */
package com.solvador.parents.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.activity.StartActivity;
import com.solvador.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** 更新检查: 启动时查服务器版本, 有新版弹框, 下载安装包并核对签名; 同版本与服务器出错各有提示. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
	static final String MARKS = "1. 新增成长周报\n2. 修复已知问题";

	@Before
	public void setUp() {
		AppRun.startServers();
		// The downloaded file is looked for under external storage in the last assertion, so
		// storage must read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void restoreVersion() {
		AppRun.settle();
		StandInServer.setAppVersion(2, MARKS);
	}

	/**
	 * Null unless the latest dialog is an AlertDialog that is still showing, so a dismissed dialog
	 * counts as none.
	 */
	private static AlertDialog shownDialog() {
		return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				? (AlertDialog) ShadowDialog.getLatestDialog() : null;
	}

	@Test
	public void newerVersionOpensDialogAndDownloadedApkNotSignedLikeAppIsRefused() {
		StandInServer.setAppVersion(3, "3. 新版说明");
		Robolectric.buildActivity(StartActivity.class).setup();
		AppRun.idleUntil("更新对话框", () -> shownDialog() != null);
		AlertDialog dialog = shownDialog();
		assertEquals("3. 新版说明", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idleUntil("下载出错提示", () -> "下载出错,重新更新版本".equals(AppRun.toast()));
		// The progress reached 100 before the error toast, so the error follows a complete
		// download.
		ProgressBar bar = (ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.update_progress);
		assertEquals(100, bar.getProgress());
		AppRun.idleUntil("进度框关闭", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "delta/download/OrbitCustomer.apk").exists());
	}

	@Test
	public void sameVersionFromMyTabAndFailingServerGiveToastsNoDialog() {
		StandInServer.setAppVersion(1, "同一版本");
		MainActivity main = AppRun.login("13800000001", "123456");
		// performClick sits inside the polled condition, so the My tab is clicked on every poll
		// until the version row exists and is shown.
		AppRun.idleUntil("我的页", () -> main.findViewById(R.id.main_my_img).performClick()
				&& main.findViewById(R.id.ll_version) != null && main.findViewById(R.id.ll_version).isShown());
		main.findViewById(R.id.ll_version).performClick();
		AppRun.idleUntil("已是最新提示", () -> "已经是最新版本".equals(AppRun.toast()));
		assertNull(shownDialog());

		StandInServer.setAppVersion(-1, null);
		new UpdateChecker(main).requestUpdateInfo();
		AppRun.idleUntil("服务器出错提示", () -> "服务器超时,更新版本失败!".equals(AppRun.toast()));
		assertNull(shownDialog());
	}
}
