/*
 * Checks the My tab: placeholder info without a login, and after login the student's name, grade
 * and class, an avatar fetched through a signed OSS address, the read-force checkbox writing a
 * shared preference, and the version row opening an update dialog with release notes. infoLine
 * joins the bind label and the three info texts with single spaces.
 */
package com.solvador.parents.fragment;

import static com.solvador.parents.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.config.AppConstants;
import com.solvador.parents.model.ReceiveMsg;
import com.solvador.parents.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的: 未登录时的占位, 登录后学生信息与 OSS 头像, 阅回开关, 版本行的更新检查. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {

	@After
	public void settle() {
		AppRun.settle();
	}

	@Before
	public void setUp() {
		AppRun.startServers();
		ReceiveMsg.setReceiveMsg(null);
	}

	static String infoLine(MainActivity main) {
		return text(main, R.id.isbind_tx) + " " + text(main, R.id.student_name) + " " + text(main, R.id.student_grade) + " "
				+ text(main, R.id.student_class);
	}

	@Test
	public void loggedOutShowsPlaceholders() {
		// Built without AppRun.login, so the tab shows dashes instead of student data.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppRun.tab(main, R.id.main_my_img, R.id.student_name);
		assertEquals("绑定学生 —— 年级：—— 班级：——", infoLine(main));
	}

	@Test
	public void loggedInShowsStudentAndOssAvatarTogglesReadForceAndChecksVersion() {
		MainActivity main = AppRun.login("13800000001", "123456");
		AppRun.idleUntil("OSS 凭证", () -> UserSession.getSecurityToken(main).length() > 0);
		// Cleared so that the avatar key found below was loaded by this tab.
		ImageLoader.getInstance().clearMemoryCache();
		AppRun.tab(main, R.id.main_my_img, R.id.student_name);
		assertEquals("解除绑定 李明 年级：七年级 班级：(1)班", infoLine(main));
		AppRun.idleUntil("学生头像从 OSS 取到", () -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(
				k -> k.startsWith("https://solvador-resource.oss-cn-qingdao.aliyuncs.com/1001_20260101?") && k.contains("Signature=")));

		SharedPreferences prefs = main.getSharedPreferences(AppConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		main.findViewById(R.id.cb_read_force).performClick();
		assertTrue(prefs.getBoolean(AppConstants.FORCE_READER_FLAG_KEY, false));
		main.findViewById(R.id.cb_read_force).performClick();
		// The default of true makes this check fail if the key were missing, so the second click
		// must store false rather than remove it.
		assertFalse(prefs.getBoolean(AppConstants.FORCE_READER_FLAG_KEY, true));

		main.findViewById(R.id.ll_version).performClick();
		// The dialog appears only after the version check answers, so the test waits for a showing
		// AlertDialog.
		AppRun.idleUntil("更新对话框", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("1. 新增成长周报\n2. 修复已知问题",
				((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
	}
}
