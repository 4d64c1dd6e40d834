/*
 * Drives a password reset screen with phone, verification code and two password fields, a tappable
 * code label with a 60-second countdown, and a submit button. ForgetPwdCallback handles a phone
 * check reply. Code 0 opens a dialog saying the number is not registered. Code -1 starts the
 * countdown, clears the code field and requests a code for the trimmed phone number. Any other
 * code shows the server's description. VertifyCodeCallback reports only failures, and
 * ModifyPwdCallback closes the screen when the reset succeeds. The timer is created in initViews
 * and cancelled in onDestroy.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.model.CommonRespInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdActivity extends Activity{
	EditText phoneInput;
	EditText vertifyCodeInput;
	EditText pwdInput;
	EditText pwdAgainInput;
	private TextView vertifyCodeText;

	private Button forgetButton;

	/**
	 * Created once in initViews and shared by the reset flow and onDestroy; the null checks cover
	 * any use before initViews has run.
	 */
	private VertifyCodeTimer vertifyCodeTimer;
	
	Context context;

	private InputMethodManager imm = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_forgetpwd);
		
		context = this;
		initViews();
		
		// 获取输入法管理器
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	private void initViews(){
		((TextView) findViewById(R.id.top_view_text)).setText(
				getResources().getString(R.string.forgetpwd));
		((LinearLayout) findViewById(R.id.top_view_back)).setOnClickListener(onClickListener);
		phoneInput = (EditText) findViewById(R.id.forget_phone_et);
		vertifyCodeInput = (EditText) findViewById(R.id.forget_vertifycode_et);
		pwdInput = (EditText) findViewById(R.id.forget_pwd_et);
		pwdAgainInput = (EditText) findViewById(R.id.forget_pwdagain_et);
		vertifyCodeText = (TextView)findViewById(R.id.vertify_code_tx);
		vertifyCodeText.setOnClickListener(onClickListener);
		forgetButton = (Button)findViewById(R.id.forget_bt);
		forgetButton.setOnClickListener(onClickListener);
		forgetButton.setOnTouchListener(onTouchListener);
		
		// A 60000 ms total with 1000 ms ticks, so the label shows the whole seconds left until
		// onFinish restores it.
		vertifyCodeTimer = new VertifyCodeTimer(60*1000, 1000);
	}
	
	/**
	 * Initialized at construction, so the back area, the code label and the submit button all
	 * receive it when initViews runs.
	 */
	View.OnClickListener onClickListener = new ForgetPwdClickListener(this);
	
	private View.OnTouchListener onTouchListener = new ForgetPwdTouchListener(this);
	
	
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Builds a confirm-only dialog with the custom style. The cancel button is hidden and tapping
	 * outside does not dismiss it, so the confirm button, wired to ForgetPwdGoRegisterListener
	 * with this dialog, is the way out.
	 */
	private void showNotRegisteredDialog() {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_show_result);
		Button confirmButton = (Button) dialog.findViewById(R.id.dialog_button_confirm);
		Button cancleButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		cancleButton.setVisibility(View.GONE);
		TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_text);
		dialogText.setText(R.string.not_registed);
		((TextView) dialog.findViewById(R.id.dialog_title)).setVisibility(View.VISIBLE);
		dialog.setCanceledOnTouchOutside(false);
		confirmButton.setOnClickListener(new ForgetPwdGoRegisterListener(this, dialog));
		dialog.show();
	}
	
	public class ForgetPwdCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context, getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}
		
		public void handleResponse(String response, int id) {
			Log.e("aaaa", "onResponse：complete" + response);
			Log.e("aaaa", "id ＝＝＝ " + id);
			Gson gson = new Gson();
			CommonRespInfo commonResp = gson.fromJson(response, CommonRespInfo.class);
			if (commonResp.getResultCode() == 0) {
				if (!isFinishing()) { // 回答到来前用户已返回, 不再弹框
					showNotRegisteredDialog();
				}
			} else if (commonResp.getResultCode() == -1) {
				if (vertifyCodeTimer != null) {
					vertifyCodeTimer.start();
					vertifyCodeInput.setText("");
					vertifyCodeText.setClickable(false);
					vertifyCodeText.setTextColor(context.getResources().getColor(R.color.grey));
					// The phone number, with surrounding spaces trimmed, is appended as the last
					// path segment.
					String url = "https://server.example:18080/isccloud/v1/user/vertifycode/" + phoneInput.getText().toString().trim();
					OkHttpUtils.get().url(url).build().execute(new VertifyCodeCallback());
				}
			} else {
				MessageToast messageToast = new MessageToast(context, commonResp.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}
	
	/**
	 * Stays silent on code 0, which leaves the countdown label as the only sign of success; a
	 * nonzero code shows the server's description.
	 */
	public class VertifyCodeCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context, getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}
		
		public void handleResponse(String response, int id) {
			Log.e("aaaa", "onResponse：complete" + response);
			Gson gson = new Gson();
			CommonRespInfo vertifyCodeResp = gson.fromJson(response, CommonRespInfo.class);
			if (vertifyCodeResp.getResultCode() != 0) {
				MessageToast messageToast = new MessageToast(context, vertifyCodeResp.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}
	
	public class ModifyPwdCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context, getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}
		
		public void handleResponse(String response, int id) {
			Log.e("aaaa", "onResponse：complete" + response);
			Gson gson = new Gson();
			CommonRespInfo commonResp = gson.fromJson(response, CommonRespInfo.class);
			// Only code 0 closes the screen; any other code keeps the entered values and shows the
			// description.
			if (commonResp.getResultCode() == 0) {
				MessageToast messageToast = new MessageToast(context,
						getResources().getString(R.string.modifypwd_success));
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				finish();
			} else {
				MessageToast messageToast = new MessageToast(context, commonResp.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks that would otherwise keep updating the label after the
		// activity is destroyed.
		if (vertifyCodeTimer != null) {
			vertifyCodeTimer.cancel();
		}
	}

	/**
	 * Keeps the code label locked and grey while counting, then turns it back into a tappable
	 * retry prompt when the time runs out.
	 */
	private class VertifyCodeTimer extends CountDownTimer {

		public VertifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			vertifyCodeText.setText("重新获取验证码");
			vertifyCodeText.setClickable(true);
			vertifyCodeText.setTextColor(context.getResources().getColor(R.color.whitesmoke));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			vertifyCodeText.setClickable(false);
			// Integer division drops the fraction: 4500 ms left shows 4.
			vertifyCodeText.setText(millisUntilFinished/1000 + "秒");
			vertifyCodeText.setTextColor(context.getResources().getColor(R.color.grey));
		}
	}

}
