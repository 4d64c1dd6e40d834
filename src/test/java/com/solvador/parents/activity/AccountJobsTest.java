package com.solvador.parents.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.utils.UserSession;
import com.solvador.stubs.server.StandInServer;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** 账号: 登录, 注册, 忘记密码, 修改密码, 退出登录和会话 cookie. 改动状态的用新注册的 1391000xxxx. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@After
	public void settle() {
		AppRun.settle();
	}
	/**
	 * Application context for reading the UserSession values and the cookie store that the
	 * activities write.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void servers() {
		AppRun.startServers();
	}

	/** 点一下, 等替身服务器给这个手机号发出一个新的验证码. */
	private static String newCode(android.view.View button, String phone) {
		// String.valueOf turns a missing code into "null", so the wait also ends when the first
		// code for this phone appears.
		String before = String.valueOf(StandInServer.lastSmsCode(phone));
		button.performClick();
		AppRun.idleUntil("新验证码", () -> !before.equals(String.valueOf(StandInServer.lastSmsCode(phone))));
		return StandInServer.lastSmsCode(phone);
	}

	@Test
	public void seededAccountLogsInKeepsStudentAndOpensMain() {
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		AppRun.type(login, R.id.login_usrname_et, "13800000001");
		AppRun.type(login, R.id.login_pwd_et, "123456");
		// Pressed through touch dispatch, so the button's touch listener runs; the alpha check
		// below expects full opacity afterwards.
		AppRun.tap(login.findViewById(R.id.login_btn));
		AppRun.next(MainActivity.class);
		assertEquals("登录成功", AppRun.toast());
		assertEquals(1f, login.findViewById(R.id.login_btn).getAlpha(), 0f);
		assertEquals("李明 七年级 (1)班 20260101 1001 7 701 true", UserSession.getStudentName(app) + " " + UserSession.getGrade(app)
				+ " " + UserSession.getClazz(app) + " " + UserSession.getUserId(app) + " " + UserSession.getSchoolId(app) + " "
				+ UserSession.getGradeId(app) + " " + UserSession.getClassesId(app) + " " + UserSession.isBound(app));
		// The stored server URL must end with a slash, because the path is appended without one.
		HttpUrl url = HttpUrl.parse(UserSession.getServerUrl(app) + "v1/parent/init");
		assertEquals("https://www.school-server.example:18080/v1/parent/init", String.valueOf(url));
	}

	@Test
	public void loginRefusesEmptyMalformedUnknownAndWrongThenStartStaysOnLogin() {
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		// Each row holds phone, password and expected toast. The rows cover each field empty, a
		// 7-digit number, an 11-digit number starting with 2, an unknown account and a wrong
		// password, all on one screen.
		String[][] cases = {{"", "123456", "手机号和密码不能为空"}, {"13800000001", "", "手机号和密码不能为空"},
				{"1380000", "123456", "手机号格式不正确"}, {"23800000000", "123456", "手机号格式不正确"},
				{"13800000000", "123456", "用户不存在"}, {"13800000001", "wrong1", "密码错误"}};
		for (String[] c : cases) {
			AppRun.type(login, R.id.login_usrname_et, c[0]);
			AppRun.type(login, R.id.login_pwd_et, c[1]);
			assertEquals(c[0] + "/" + c[1], c[2], AppRun.tapForToast(login, R.id.login_btn));
		}
		// No refused case may close the login screen.
		assertFalse(login.isFinishing());
		// With first start cleared, StartActivity must open the login screen next.
		UserSession.setFirstStart(app, false);
		Robolectric.buildActivity(StartActivity.class).setup();
		AppRun.next(LogInActivity.class);
	}

	@Test
	public void newPhoneGetsACodeRegistersAndLogsIn() {
		RegisteActivity reg = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		AppRun.type(reg, R.id.verfyphonenum_tx, "13910000011");
		reg.findViewById(R.id.next_btn).performClick();
		RegistNextActivity next = AppRun.next(RegistNextActivity.class);
		AppRun.idleUntil("验证码", () -> StandInServer.lastSmsCode("13910000011") != null);
		String first = StandInServer.lastSmsCode("13910000011");
		TextView resend = next.findViewById(R.id.sendagin_tx);
		// Two seconds in, the resend label must show a two-digit count starting with 5. After 60
		// more seconds it must change back to the resend prompt.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(resend.getText().toString(), resend.getText().toString().matches("5\\d秒"));
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("重新获取验证码", resend.getText().toString());
		AppRun.tap(resend);
		// Compared with the first code, so the wait ends only when the server records a different
		// code.
		AppRun.idleUntil("新验证码", () -> !first.equals(StandInServer.lastSmsCode("13910000011")));
		AppRun.type(next, R.id.verfycode_tx, StandInServer.lastSmsCode("13910000011"));
		AppRun.type(next, R.id.setpwd_et, "pw0011");
		next.findViewById(R.id.complte_regest).performClick();
		AppRun.next(MainActivity.class);
		assertEquals("注册成功", AppRun.toast());
		// A fresh login with the new password shows that the account was stored on the server.
		AppRun.login("13910000011", "pw0011");
	}

	@Test
	public void registerRefusesEmptyMalformedRegisteredAndWrongCode() {
		RegisteActivity reg = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		String[][] cases = {{"", "请输入手机号"}, {"1380000", "手机号格式不正确"}};
		for (String[] c : cases) {
			AppRun.type(reg, R.id.verfyphonenum_tx, c[0]);
			assertEquals(c[0], c[1], AppRun.tapForToast(reg, R.id.next_btn));
		}
		AppRun.type(reg, R.id.verfyphonenum_tx, "13800000001");
		reg.findViewById(R.id.next_btn).performClick();
		// An already registered number gets a dialog instead of the next screen. Confirming it
		// opens login.
		AppRun.idleUntil("已注册对话框", () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("该手机号已注册，请直接登录", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
		dialog.findViewById(R.id.dialog_button_confirm).performClick();
		AppRun.next(LogInActivity.class);

		RegisteActivity reg2 = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		AppRun.type(reg2, R.id.verfyphonenum_tx, "13910000012");
		reg2.findViewById(R.id.next_btn).performClick();
		RegistNextActivity next = AppRun.next(RegistNextActivity.class);
		AppRun.idleUntil("验证码", () -> StandInServer.lastSmsCode("13910000012") != null);
		String code = StandInServer.lastSmsCode("13910000012");
		AppRun.type(next, R.id.setpwd_et, "pw0012");
		// The empty code is reported while a password is set. Then the password is cleared with a
		// wrong code in place, so the password check must come before the code check. Finally only
		// the code is wrong.
		assertEquals("请输入验证码", AppRun.tapForToast(next, R.id.complte_regest));
		AppRun.type(next, R.id.verfycode_tx, code.equals("000000") ? "111111" : "000000");
		AppRun.type(next, R.id.setpwd_et, "");
		assertEquals("请输入密码", AppRun.tapForToast(next, R.id.complte_regest));
		AppRun.type(next, R.id.setpwd_et, "pw0012");
		assertEquals("验证码错误", AppRun.tapForToast(next, R.id.complte_regest));
		assertFalse(next.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheCodeAndThenLogsIn() {
		AppRun.register("13910000021", "old0021");
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		AppRun.type(forget, R.id.forget_phone_et, "13910000021");
		AppRun.type(forget, R.id.forget_vertifycode_et, newCode(forget.findViewById(R.id.vertify_code_tx), "13910000021"));
		AppRun.type(forget, R.id.forget_pwd_et, "new0021");
		AppRun.type(forget, R.id.forget_pwdagain_et, "new0021");
		assertEquals("密码修改成功", AppRun.tapForToast(forget, R.id.forget_bt));
		// A successful reset finishes the screen, and the new password must work in a fresh login.
		assertTrue(forget.isFinishing());
		AppRun.login("13910000021", "new0021");
	}

	@Test
	public void forgottenPasswordRefusesUnregisteredMismatchAndWrongCode() {
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		assertEquals("请输入手机号", AppRun.tapForToast(forget, R.id.vertify_code_tx));
		AppRun.type(forget, R.id.forget_phone_et, "1380000");
		assertEquals("手机号格式不正确", AppRun.tapForToast(forget, R.id.vertify_code_tx));
		AppRun.type(forget, R.id.forget_phone_et, "13910000029");
		// A second screen for the same unregistered number sends its request and goes back before
		// the reply. settle lets that reply arrive, so the null-dialog check covers it.
		ForgetPwdActivity left = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		AppRun.type(left, R.id.forget_phone_et, "13910000029");
		left.findViewById(R.id.vertify_code_tx).performClick();
		left.findViewById(R.id.top_view_back).performClick(); // 回答到来前已返回: 不弹框
		AppRun.settle();
		assertEquals(null, ShadowDialog.getLatestDialog());
		// The first screen then asks for the same number and must get the not-registered dialog,
		// whose confirm opens registration.
		forget.findViewById(R.id.vertify_code_tx).performClick();
		AppRun.idleUntil("未注册对话框", () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("该手机号尚未注册，请先注册", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
		dialog.findViewById(R.id.dialog_button_confirm).performClick();
		AppRun.next(RegisteActivity.class);

		ForgetPwdActivity again = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		// The seeded account only sees refused resets here, so its password never changes.
		AppRun.type(again, R.id.forget_phone_et, "13800000002");
		String code = newCode(again.findViewById(R.id.vertify_code_tx), "13800000002");
		AppRun.type(again, R.id.forget_vertifycode_et, code);
		AppRun.type(again, R.id.forget_pwd_et, "new0002");
		AppRun.type(again, R.id.forget_pwdagain_et, "new0003");
		assertEquals("两次输入的密码不一致", AppRun.tapForToast(again, R.id.forget_bt));
		// The mismatch was reported with the real code in place. Now the passwords match and only
		// the code is wrong.
		AppRun.type(again, R.id.forget_vertifycode_et, code.equals("000000") ? "111111" : "000000");
		AppRun.type(again, R.id.forget_pwdagain_et, "new0002");
		assertEquals("验证码错误", AppRun.tapForToast(again, R.id.forget_bt));
		assertFalse(again.isFinishing());
	}

	@Test
	public void passwordChangedFromTheMyTabLogsInAfterwards() {
		AppRun.register("13910000031", "old0031");
		MainActivity main = AppRun.login("13910000031", "old0031");
		AppRun.tab(main, R.id.main_my_img, R.id.ll_pwd);
		main.findViewById(R.id.ll_pwd).performClick();
		ChangePwdActivity change = AppRun.next(ChangePwdActivity.class);
		AppRun.type(change, R.id.login_pwd_et, "old0031");
		AppRun.type(change, R.id.new_pwd, "new0031");
		AppRun.type(change, R.id.login_again_pwd, "new0031");
		assertEquals("修改密码成功", AppRun.tapForToast(change, R.id.bt_change_pwd));
		assertTrue(change.isFinishing());
		AppRun.login("13910000031", "new0031");
	}

	@Test
	public void changePasswordRefusesEmptyMismatchAndWrongOldPassword() {
		AppRun.login("13800000001", "123456");
		ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
		// Each row holds old, new, repeated password and expected toast. The order is empty old,
		// empty new, empty repeat, mismatch, then a wrong old password.
		String[][] cases = {{"", "n1", "n1", "请输入原密码"}, {"123456", "", "n1", "请输入新密码"}, {"123456", "n1", "", "请再次输入新密码"},
				{"123456", "n1", "n2", "两次输入的密码不一致"}, {"654321", "n1", "n1", "原密码错误"}};
		for (String[] c : cases) {
			AppRun.type(change, R.id.login_pwd_et, c[0]);
			AppRun.type(change, R.id.new_pwd, c[1]);
			AppRun.type(change, R.id.login_again_pwd, c[2]);
			assertEquals(c[3], AppRun.tapForToast(change, R.id.bt_change_pwd));
		}
		assertFalse(change.isFinishing());
	}

	@Test
	public void logoutEndsTheSessionHereAndOnTheServer() {
		MainActivity main = AppRun.login("13800000001", "123456");
		HttpUrl cloud = HttpUrl.parse("https://www.server.example:18080/isccloud/v1/user/modifypasswd");
		// Login must leave a session cookie for the cloud host. It is kept so it can be replayed
		// after logout.
		List<Cookie> before = new PersistentCookieStore(app).get(cloud);
		assertFalse(before.isEmpty());
		AppRun.tab(main, R.id.main_my_img, R.id.ll_exit);
		main.findViewById(R.id.ll_exit).performClick();
		AppRun.next(LogInActivity.class);
		assertEquals("退出成功", AppRun.toast());
		assertTrue(main.isFinishing());
		// The two spaces come from the empty student name; the phone stays as the username.
		assertEquals("false false  13800000001", UserSession.isLoggedIn(app) + " " + UserSession.isBound(app) + " "
				+ UserSession.getStudentName(app) + " " + UserSession.getUsername(app));
		new PersistentCookieStore(app).add(cloud, before); // 旧 cookie 再送去: 服务器已结束这个会话
		ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
		AppRun.type(change, R.id.login_pwd_et, "123456");
		AppRun.type(change, R.id.new_pwd, "n1");
		AppRun.type(change, R.id.login_again_pwd, "n1");
		// The replayed cookie gets the not-logged-in answer, which opens login and closes this
		// screen.
		assertEquals("请先登录", AppRun.tapForToast(change, R.id.bt_change_pwd));
		AppRun.next(LogInActivity.class);
		assertTrue(change.isFinishing());
	}

	@Test
	public void sessionCookieGoesBackAfterAnAppRestart() {
		AppRun.login("13800000001", "123456");
		RuntimeEnvironment.getApplication().onCreate(); // 重启: 新的 OkHttp 客户端和 cookie 存储
		ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
		AppRun.type(change, R.id.login_pwd_et, "wrong1");
		AppRun.type(change, R.id.new_pwd, "n1");
		AppRun.type(change, R.id.login_again_pwd, "n1");
		// Reaching the old-password check, instead of the not-logged-in answer, shows that the
		// cookie survived the restart.
		assertEquals("原密码错误", AppRun.tapForToast(change, R.id.bt_change_pwd));
	}
}
