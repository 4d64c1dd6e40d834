/*
 * Unbinds the student from the signed-in phone number, which it shows from UserSession. Clicks and
 * touches go to UnBindClickListener and UnBindTouchListener. VerifyCodeTimer runs a 60-second
 * countdown that makes the send-code text unclickable until it ends. UnbindResultCallback clears
 * the cached picker and honor data and the session's binding fields, then finishes. A description
 * equal to active_string sends the user to LogInActivity. UnbindFailureCallback only toasts
 * non-zero results. A press on empty screen area hides the soft keyboard.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.fragment.HonorhollFragment;
import com.solvador.parents.model.CommonRespInfo;
import com.solvador.parents.model.TimeDataPicker;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * <p>
 * 解除绑定
 * </p>
 * 
 */
public class UnBindActivity extends Activity {
	/**
	 * Several fields are package-visible so the separate listener classes can reach them.
	 */
	Context context;
	private InputMethodManager inputMethodManager = null;
	String phoneNumber;
	private TextView phoneText;
	EditText codeEdit;
	TextView sendCodeText;
	private Button unbindButton;
	private Button cancelButton;
	VerifyCodeTimer codeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Read before initViews, which puts this number into phoneText.
		phoneNumber = UserSession.getPhoneNumber(context);
		setContentView(R.layout.activity_unbind);
		initViews();
		inputMethodManager = (InputMethodManager) UnBindActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * 初始化各种组件
	 */
	private void initViews() {
		TextView headText = (TextView) findViewById(R.id.top_view_text);
		headText.setText(getResources().getString(R.string.unbind_title));
		LinearLayout backTxt = (LinearLayout) findViewById(R.id.top_view_back);
		backTxt.setOnClickListener(clickListener);
		phoneText = (TextView) findViewById(R.id.unbind_phone_tv);
		phoneText.setText(phoneNumber);
		codeEdit = (EditText) findViewById(R.id.vertify_code_tx);
		sendCodeText = (TextView) findViewById(R.id.unbind_code_tx);
		unbindButton = (Button) findViewById(R.id.unbind_bt);
		cancelButton = (Button) findViewById(R.id.cancle_bt);
		sendCodeText.setOnClickListener(clickListener);
		unbindButton.setOnClickListener(clickListener);
		unbindButton.setOnTouchListener(touchListener);
		cancelButton.setOnClickListener(clickListener);
		cancelButton.setOnTouchListener(touchListener);
		// 60 000 ms in total with a tick every 1000 ms. A tick at 59 999 ms left shows 59999 /
		// 1000 = 59 seconds.
		codeTimer = new VerifyCodeTimer(60000, 1000);
	}

	/**
	 * These initializers run before onCreate, so initViews attaches listeners that already exist.
	 */
	View.OnClickListener clickListener = new UnBindClickListener(this);
	private View.OnTouchListener touchListener = new UnBindTouchListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops later ticks and onFinish from updating the views of a destroyed
		// activity. The null check covers a destroy that comes before initViews ran.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
	}

	/**
	 * 验证码定时器
	 */
	class VerifyCodeTimer extends CountDownTimer {
		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the send-code text, makes it clickable again and sets the whitesmoke color,
			// undoing what each tick set.
			sendCodeText.setText(getResources().getString(R.string.send_verfycode_again));
			sendCodeText.setClickable(true);
			sendCodeText.setTextColor(context.getResources().getColor(R.color.whitesmoke));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Reapplied on every tick, so the text stays disabled and grey for the whole
			// countdown.
			sendCodeText.setClickable(false);
			sendCodeText.setText(millisUntilFinished / 1000 + "秒");
			sendCodeText.setTextColor(context.getResources().getColor(R.color.grey));
		}
	}

	/**
	 * 实现类，接收每次服务器返回的数据
	 */
	public class UnbindResultCallback extends StringCallback {
		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context, getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}

		@Override
		public void onResponse(String response, int id) {
			handleUnbindResponse(response, id);
		}

		public void handleUnbindResponse(String response, int id) {
			Log.e("aaaa", "onResponse：complete" + response);
			Gson gson = new Gson();
			CommonRespInfo bindInfo = gson.fromJson(response, CommonRespInfo.class);
			if (bindInfo.getResultCode() == 0) {
				MessageToast messageToast = new MessageToast(context, getResources().getString(R.string.unbind_success));
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				// With the static picker lists set to null, WatchTimeTodayActivity and
				// WatchTimeGrowthActivity fall back to the lists passed in their intents.
				HonorhollFragment.dateList = null;
				TimeDataPicker.setTimeDataPicker(null);
				TimeDataPicker.setWeekDataPicker(null);
				// Clears the bound flag and every binding field, so a later bind starts from empty
				// session values.
				UserSession.setBound(context, false);
				UserSession.setRelationId(context, null);
				UserSession.setSchoolId(context, null);
				UserSession.setClassesId(context, null);
				UserSession.setStudentName(context, null);
				finish();
			} else if (bindInfo.getResultDesc().equals(getResources().getString(R.string.active_string))) {
				MessageToast messageToast = new MessageToast(context, bindInfo.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				Intent intent = new Intent(context, LogInActivity.class);
				startActivity(intent);
				finish();
			} else {
				MessageToast messageToast = new MessageToast(context, bindInfo.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}

	/**
	 * 实现类，接收每次服务器返回的数据
	 */
	public class UnbindFailureCallback extends StringCallback {
		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context, getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}

		@Override
		public void onResponse(String response, int id) {
			handleUnbindError(response, id);
		}

		public void handleUnbindError(String response, int id) {
			Log.e("aaaa", "onResponse：complete" + response);
			Gson gson = new Gson();
			CommonRespInfo bindInfo = gson.fromJson(response, CommonRespInfo.class);
			// A result code of 0 shows nothing here.
			if (bindInfo.getResultCode() != 0) {
				MessageToast messageToast = new MessageToast(context, bindInfo.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// There may be no focused view, or it may not be attached to a window, so both must be
			// checked before the token is used.
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// An activity's onTouchEvent only receives touches that no view consumed, so this fires
		// for presses outside the inputs.
		return super.onTouchEvent(event);
	}
}
