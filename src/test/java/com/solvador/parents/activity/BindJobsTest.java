/*
 * Drives the parent app under Robolectric through binding a student card to an account, unbinding
 * it, and reading a card code by scanning. The test servers are started before each test, and
 * AppRun.settle runs after it. registerLoginAndBind registers a new phone, logs in, confirms the
 * main screen's unbound prompt and completes BindActivity. This leaves a bound account whose
 * details the tests read back from UserSession. Other tests cover the bind form's refusals, the
 * scan button returning a code through an activity result, and the SMS-code unbind flow. The last
 * test has ScanActivity decode PNG files drawn in memory with ZXing.
 */
package com.solvador.parents.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solvador.parents.AppRun;
import com.solvador.parents.R;
import com.solvador.parents.utils.UserSession;
import com.solvador.stubs.server.StandInServer;
import com.solvador.zxing.scanner.ScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** 绑定和解绑学生 (新注册的账号绑 20260202 杨帆), 扫码填卡号. */
@RunWith(RobolectricTestRunner.class)
public class BindJobsTest {

	@After
	public void settle() {
		AppRun.settle();
	}
	/**
	 * Application context used only to read and write the UserSession values that the bind and
	 * unbind flows change.
	 */
	private final android.content.Context app = RuntimeEnvironment.getApplication();

	@Before
	public void servers() {
		AppRun.startServers();
	}

	/** 注册并登录一个新账号, 在主界面的未绑定对话框里去绑定 20260202 杨帆. */
	private MainActivity registerLoginAndBind(String phone) {
		// The password is built from the phone, so the login below repeats the same expression and
		// each caller only supplies a phone.
		AppRun.register(phone, "pw" + phone);
		// Dialogs recorded before login are dropped, so bindPrompt can only find the prompt raised
		// by this login.
		ShadowDialog.reset();
		MainActivity main = AppRun.login(phone, "pw" + phone);
		Dialog dialog = bindPrompt();
		assertNotNull(dialog);
		// Confirming the prompt must start BindActivity, which AppRun.next then takes up.
		dialog.findViewById(R.id.dialog_button_confirm).performClick();
		BindActivity bind = AppRun.next(BindActivity.class);
		AppRun.type(bind, R.id.school_cardcode_tx, "20260202");
		AppRun.type(bind, R.id.student_name_tx, "杨帆");
		assertEquals("绑定成功", AppRun.tapForToast(bind, R.id.bind_bt));
		// Waiting until BindActivity is finishing means the session is already bound when the
		// caller gets MainActivity back.
		AppRun.idleUntil("绑定后关闭", bind::isFinishing);
		return main;
	}

	/** 正在显示的 "还没有绑定学生" 对话框, 没有则 null. */
	private static Dialog bindPrompt() {
		// Robolectric keeps every dialog shown so far, so the match needs both isShowing and the
		// exact prompt text; a missing dialog_text view skips that dialog.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView text = d.findViewById(R.id.dialog_text);
			if (d.isShowing() && text != null && text.getText().toString().equals("您还没有绑定学生，是否现在绑定？")) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void newAccountBindsFromTheMainDialogAndStaysBound() {
		registerLoginAndBind("13910000101");
		// The session values are joined into one string so that a single assertion shows every
		// mismatch. The order is name, grade, class, user id, school id, grade id, class id and
		// bound flag.
		assertEquals("杨帆 七年级 (2)班 20260202 1001 7 702 true", UserSession.getStudentName(app) + " " + UserSession.getGrade(app)
				+ " " + UserSession.getClazz(app) + " " + UserSession.getUserId(app) + " " + UserSession.getSchoolId(app) + " "
				+ UserSession.getGradeId(app) + " " + UserSession.getClassesId(app) + " " + UserSession.isBound(app));
		ShadowDialog.reset();
		// Marking the first start as done makes StartActivity skip the guide pages, so this
		// relaunch goes straight to MainActivity.
		UserSession.setFirstStart(app, false);
		Robolectric.buildActivity(StartActivity.class).setup();
		MainActivity main = AppRun.next(MainActivity.class);
		// A relaunch with a bound account must not show the unbound prompt again.
		assertNull(bindPrompt());
		AppRun.tab(main, R.id.main_my_img, R.id.student_name);
		// Texts are gathered from the whole window so the check sees the student block and the
		// unbind entry together.
		String texts = AppRun.texts(main.findViewById(R.id.ll_bingding_phone).getRootView());
		assertTrue(texts, texts.contains("杨帆\n年级：七年级\n班级：(2)班\n") && texts.contains("解除绑定"));
	}

	@Test
	public void bindFromTheMyTabRefusesEmptyFieldsAndAWrongNameAndTakesAScannedCode() {
		// This account logs in without a bound student, which is why the My tab offers binding.
		MainActivity main = AppRun.login("13800000002", "654321");
		AppRun.tab(main, R.id.main_my_img, R.id.ll_bingding_phone);
		assertEquals("绑定学生", ((TextView) main.findViewById(R.id.isbind_tx)).getText().toString());
		main.findViewById(R.id.ll_bingding_phone).performClick();
		BindActivity bind = AppRun.next(BindActivity.class);
		// The checks run in a fixed order: card code first, then name, then the server's match of
		// both. Each tap therefore fails at the first gap left.
		assertEquals("学生卡号不能为空", AppRun.tapForToast(bind, R.id.bind_bt));
		AppRun.type(bind, R.id.school_cardcode_tx, "20260202");
		assertEquals("学生姓名不能为空", AppRun.tapForToast(bind, R.id.bind_bt));
		AppRun.type(bind, R.id.student_name_tx, "杨");
		assertEquals("学生卡号或姓名不正确", AppRun.tapForToast(bind, R.id.bind_bt));
		// A refused bind must leave the page open and the session unbound.
		assertFalse(bind.isFinishing() || UserSession.isBound(app));

		bind.findViewById(R.id.bind_code_bt).performClick();
		// The scan button starts ScanActivity for a result. The test answers it directly with the
		// same "resultString" extra that ScanActivity sets in the last test.
		ShadowActivity.IntentForResult scan = shadowOf(bind).getNextStartedActivityForResult();
		assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
		shadowOf(bind).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("resultString", "20260201"));
		// The scanned code replaces the card code typed earlier.
		assertEquals("20260201", ((EditText) bind.findViewById(R.id.school_cardcode_tx)).getText().toString());
	}

	@Test
	public void unbindSendsACodeRefusesAWrongOneAndDropsTheStudent() {
		MainActivity main = registerLoginAndBind("13910000111");
		AppRun.tab(main, R.id.main_my_img, R.id.ll_bingding_phone);
		main.findViewById(R.id.ll_bingding_phone).performClick();
		UnBindActivity unbind = AppRun.next(UnBindActivity.class);
		// The unbind page shows the phone of the logged-in account.
		assertEquals("13910000111", ((TextView) unbind.findViewById(R.id.unbind_phone_tv)).getText().toString());
		assertEquals("请输入验证码", AppRun.tapForToast(unbind, R.id.unbind_bt));
		// The last code is recorded before asking, so the wait below only ends on a newly sent
		// code.
		String before = StandInServer.lastSmsCode("13910000111");
		unbind.findViewById(R.id.unbind_code_tx).performClick();
		AppRun.idleUntil("验证码", () -> !before.equals(StandInServer.lastSmsCode("13910000111")));
		String code = StandInServer.lastSmsCode("13910000111");
		// The typed code always differs from the real one: "111111" if the real code is "000000",
		// otherwise "000000".
		AppRun.type(unbind, R.id.vertify_code_tx, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", AppRun.tapForToast(unbind, R.id.unbind_bt));
		assertTrue(UserSession.isBound(app));
		AppRun.type(unbind, R.id.vertify_code_tx, code);
		assertEquals("解绑成功", AppRun.tapForToast(unbind, R.id.unbind_bt));
		assertTrue(unbind.isFinishing());
		// After unbinding, the flag is false and user id and name are empty, so the joined string
		// is "false" followed by two spaces.
		assertEquals("false  ", UserSession.isBound(app) + " " + UserSession.getUserId(app) + " " + UserSession.getStudentName(app));
	}

	/**
	 * Native graphics give real pixel storage and PNG encoding, so the saved image holds the drawn
	 * code for the decoder.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scanReadsTheCardCodeFromAPickedImage() throws Exception {
		ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(scan);
		// The photo button opens a system content picker for a result instead of the camera.
		scan.findViewById(R.id.capture_scan_photo).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		// A plain white 200-pixel image has no code: only a toast appears and the page stays open.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(blank(200))));
		assertEquals("未识别到二维码", AppRun.toast());
		assertFalse(scan.isFinishing());

		// The same picker request answered with a QR image finishes the page with RESULT_OK and
		// the decoded text.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(qr("20260202"))));
		assertTrue(scan.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("20260202", shadow.getResultIntent().getStringExtra("resultString"));
	}

	private static Bitmap qr(String text) throws Exception {
		// Every set module of the 200 by 200 matrix is painted black on a white bitmap of the same
		// size. Unset modules keep the white background the decoder needs.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap b = blank(200);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				if (m.get(x, y)) {
					b.setPixel(x, y, Color.BLACK);
				}
			}
		}
		return b;
	}

	private static Bitmap blank(int size) {
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		// Without erasing, the new ARGB bitmap is fully transparent rather than white.
		b.eraseColor(Color.WHITE);
		return b;
	}

	private static Uri png(Bitmap b) throws Exception {
		// The temp file goes in the app's cache directory, and a file Uri to it is handed to the
		// activity as the picked data.
		File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless, so the quality value 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(f);
	}
}
