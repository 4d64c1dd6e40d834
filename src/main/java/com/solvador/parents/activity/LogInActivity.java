/*
 * Shows the login form prefilled from UserSession and drives a two-step server exchange through
 * its inner callbacks. LoginCallback parses the login reply and, when the account is active and a
 * server address came back, posts an init request whose reply InitCallback handles. Each finished
 * request dismisses progressDialog if it is showing and shows a toast, and on success opens
 * MainActivity and finishes this screen. Click and touch handling is delegated to
 * LogInClickListener and LogInTouchListener, which are built with this activity.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.application.MyApplication;
import com.solvador.parents.model.InitReqInfo;
import com.solvador.parents.model.InitRespInfo;
import com.solvador.parents.model.LoginRespInfo;
import com.solvador.parents.model.UserInfo;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 登录界面
 * 
 */
public class LogInActivity extends Activity {
	/**
	 * Never assigned in this class, so every callback path checks it for null and for showing
	 * before dismissing; a request sent without a dialog still completes normally.
	 */
	Dialog progressDialog;
	EditText usernameEdit, passwordEdit;
	Context context;

	/**
	 * Null until onCreate assigns it; onTouchEvent uses it without a null check.
	 */
	private InputMethodManager inputMethodManager = null;
	// 按钮点击监听器
	View.OnClickListener clickListener = new LogInClickListener(this);
	// 控件触屏事件监听器
	private View.OnTouchListener touchListener = new LogInTouchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_update_login);
		// 初始化控件
		initViews();
		((MyApplication) getApplication()).activityStack.add(this);
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
	}

	/**
	 * Prefills both fields from the saved session and gives the login button, the forgot-password
	 * link and the register link the same click and touch listeners, so those shared listeners
	 * must tell the three views apart themselves.
	 */
	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.login_usrname_et);
		passwordEdit = (EditText) findViewById(R.id.login_pwd_et);
		usernameEdit.setText(UserSession.getUsername(context));
		passwordEdit.setText(UserSession.getPassword(context));
		Button logInBtn = (Button) findViewById(R.id.login_btn);
		TextView forgetPwd = (TextView) findViewById(R.id.forget_pwd);
		TextView regist = (TextView) findViewById(R.id.user_regest);

		logInBtn.setOnClickListener(clickListener);
		logInBtn.setOnTouchListener(touchListener);
		forgetPwd.setOnClickListener(clickListener);
		forgetPwd.setOnTouchListener(touchListener);
		regist.setOnClickListener(clickListener);
		regist.setOnTouchListener(touchListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the username is refreshed on resume, and only when a non-empty one is saved; an
		// empty saved name leaves whatever is typed, and the password field is not touched.
		if (!UserSession.getUsername(context).equals("")) {
			usernameEdit.setText(UserSession.getUsername(context));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch-down that reaches the activity itself, not consumed by a child view, hides the
		// soft keyboard; both the focused view and its window token are checked because either can
		// be null.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	public class LoginCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleLoginResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			// A network failure on login gives the same generic error toast as an init failure and
			// leaves the user on the form.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			MessageToast messageToast = new MessageToast(context,
					getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}

		/**
		 * resultCode 0 means success. With activeFlag true and a non-null serverUrl the flow
		 * continues with an init POST and navigation waits for InitCallback; otherwise it opens
		 * MainActivity right away. Any other code shows the server's resultDesc as given.
		 */
		public void handleLoginResponse(String rst, int id) {
			LoginRespInfo loginRespInfo = new Gson().fromJson(rst,
					LoginRespInfo.class);
			System.out.println("----1----" + loginRespInfo.getRelationId());
			System.out.println("-----2---" + loginRespInfo.getResultCode());
			System.out.println("------3--" + loginRespInfo.getResultDesc());
			System.out.println("-------4-" + loginRespInfo.getServerUrl());
			if (loginRespInfo.getResultCode() == 0) {
				if (loginRespInfo.isActiveFlag()
						&& (loginRespInfo.getServerUrl() != null)) {
					InitReqInfo initReqInfo = new InitReqInfo();
					initReqInfo.setSystemType(2);
					initReqInfo.setUserId(loginRespInfo.getRelationId());
					// serverUrl is used as a prefix with the path appended directly, so it is
					// expected to have no trailing slash.
					String url = loginRespInfo.getServerUrl() + "/v1/parent/init";
					OkHttpUtils
							.postString()
							.url(url)
							.mediaType(
									MediaType.parse("application/json; charset=utf-8"))
							.content(new Gson().toJson(initReqInfo)).build()
							.execute(new InitCallback());
				} else {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					MessageToast messageToast = new MessageToast(context,
							getResources().getString(R.string.login_success));
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
					Intent intent = new Intent(context, MainActivity.class);
					startActivity(intent);
					LogInActivity.this.finish();
				}
				// Written in both success branches, after the init request has only been queued or
				// MainActivity started; activeFlag and serverUrl are stored as received, so
				// serverUrl may be saved as null.
				UserSession.setLoggedIn(context, true);
				UserSession.setActiveFlag(context, loginRespInfo.isActiveFlag());
				UserSession.setServerUrl(context, loginRespInfo.getServerUrl());
				UserSession.setRelationId(context, loginRespInfo.getRelationId());
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				MessageToast messageToast = new MessageToast(context,
						loginRespInfo.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}

	/**
	 * Handles the reply to the init POST that LoginCallback sends only for active accounts with a
	 * server address; its success path is the one that opens MainActivity on that route.
	 */
	public class InitCallback extends StringCallback {

		@Override
		public void onResponse(String response, int id) {
			handleInitResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			MessageToast messageToast = new MessageToast(context,
					getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}

		/**
		 * On resultCode 0 copies the student's name plus grade, class and school names and ids
		 * into UserSession and marks the session bound. A missing userInfo still counts as success
		 * but leaves the bound flag unchanged, and MainActivity reads that flag to decide whether
		 * to prompt for binding.
		 */
		public void handleInitResponse(String rst, int id) {
			InitRespInfo resp = new Gson().fromJson(rst, InitRespInfo.class);
			if (resp.getResultCode() == 0) {
				UserInfo userInfo = resp.getUserInfo();
				if (userInfo != null) {
					String studentName = userInfo.getUserName();
					String gradeName = userInfo.getGradeName();
					String classesName = userInfo.getClassesName();
					String schoolId = userInfo.getSchoolId();
					String classesId = userInfo.getClassesId();
					String gradeId = userInfo.getGradeId();
					UserSession.setStudentName(context, studentName);
					UserSession.setGradeName(context, gradeName);
					UserSession.setClassesName(context, classesName);
					UserSession.setSchoolId(context, schoolId);
					UserSession.setGradeId(context, gradeId);
					UserSession.setClassesId(context, classesId);
					UserSession.setBound(context, true);
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				MessageToast messageToast = new MessageToast(context,
						getResources().getString(R.string.login_success));
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				Intent intent = new Intent(context, MainActivity.class);
				startActivity(intent);
				LogInActivity.this.finish();
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				MessageToast messageToast = new MessageToast(context,
						resp.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}
}
