/*
 * Second registration step: takes the phone number from the tel extra, requests a verification
 * code for it as soon as the screen is built, and runs a 60-second countdown that locks the resend
 * link until it ends. Clicks on back, resend, complete and the password checkbox all go to
 * RegistNextClickListener. RegistCallback handles the final registration reply: on success it
 * opens MainActivity and finishes every other tracked activity, including this one; on failure it
 * shows the server message.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.application.MyApplication;
import com.solvador.parents.model.CommonRespInfo;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 注册设置密码界面
 * 
 * 
 */
public class RegistNextActivity extends Activity {
	View.OnClickListener clickListener = new RegistNextClickListener(this);
	String phone;
	TextView resendTextView;
	private TextView phoneText;
	private CheckBox hidePwdCheckBox;

	Boolean pwdHidden = false;

	EditText codeEdit, setPwdEdit;

	/**
	 * Kept as a field so onDestroy can stop it before it updates views of a destroyed screen.
	 */
	CodeCountDownTimer countDownTimer;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_regestpwd);
		initViews();
		((MyApplication) getApplication()).activityStack.add(this);
	}

	private void initViews() {
		ImageView backImage = (ImageView) findViewById(R.id.backimage);
		backImage.setOnClickListener(clickListener);

		phoneText = (TextView) findViewById(R.id.telnum_tx);
		resendTextView = (TextView) findViewById(R.id.sendagin_tx);
		resendTextView.setOnClickListener(clickListener);

		Button completeButton = (Button) findViewById(R.id.complte_regest);
		completeButton.setOnClickListener(clickListener);
		codeEdit = (EditText) findViewById(R.id.verfycode_tx);
		setPwdEdit = (EditText) findViewById(R.id.setpwd_et);
		hidePwdCheckBox = (CheckBox) findViewById(R.id.re_checkbox);
		hidePwdCheckBox.setOnClickListener(clickListener);
		Intent intent = getIntent();
		// If the tel extra is absent, phone stays null; string concatenation then shows "null" on
		// the label and puts "null" at the end of the request path.
		if (intent != null) {
			phone = intent.getStringExtra("tel");
			phoneText.setText("" + phone);
		}
		// 60000 ms in 1000 ms steps; the resend link stays disabled until onFinish.
		countDownTimer = new CodeCountDownTimer(60000, 1000);
		countDownTimer.start();
		// 发送验证码
		String url = "https://server.example:18080/isccloud/v1/user/vertifycode/"
				+ phone;
		// The code request is sent on every creation, independent of the countdown; only a failure
		// reply produces a toast.
		OkHttpUtils.get().url(url).build().execute(new VerifyCodeCallback());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			resendTextView.setText(getResources().getString(
					R.string.send_verfycode_again));
			resendTextView.setClickable(true);
			resendTextView.setTextColor(context.getResources().getColor(
					R.color.whitesmoke));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			resendTextView.setClickable(false);
			// Integer division truncates, so 45999 ms left is shown as 45 seconds.
			resendTextView.setText(millisUntilFinished / 1000 + "秒");
			resendTextView.setTextColor(context.getResources().getColor(
					R.color.grey));
		}
	}

	public class RegistCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleRegistResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context,
					getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}

		public void handleRegistResponse(String rst, int id) {
			Log.e("aaaa", "onResponse：complete" + rst);
			CommonRespInfo regFininshRespInfo = new Gson().fromJson(rst,
					CommonRespInfo.class);
			// On resultCode 0, MainActivity is started before the loop so that finishing every
			// tracked non-MainActivity screen still leaves a screen open.
			if (regFininshRespInfo.getResultCode() == 0) {
				MessageToast messageToast = new MessageToast(context,
						R.string.regist_success);
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				Intent intent = new Intent(context, MainActivity.class);
				startActivity(intent);
				MyApplication application = (MyApplication) getApplication();
				ArrayList<Activity> activityStack = application.activityStack;
				// Finishes every tracked activity whose class is not MainActivity, this one and
				// the login screen included; the check matches the exact class only.
				if (activityStack != null && !activityStack.isEmpty()) {
					for (Activity activity : activityStack) {
						if (!activity.getClass().equals(MainActivity.class)) {
							activity.finish();
						}
					}
				}
				// A newly registered account starts unbound, so MainActivity will show its binding
				// prompt.
				UserSession.setBound(context, false);
			} else {
				MessageToast messageToast = new MessageToast(context,
						regFininshRespInfo.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}

	public class VerifyCodeCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleVerifyResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context,
					getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}

		public void handleVerifyResponse(String rst, int id) {
			Log.e("aaaa", "onResponse：complete" + rst);
			CommonRespInfo resp = new Gson().fromJson(rst, CommonRespInfo.class);
			// A success needs no feedback; only a non-zero result shows the server's description.
			if (resp.getResultCode() != 0) {
				MessageToast messageToast = new MessageToast(context,
						resp.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}
}
