/*
 * Shows old, new and repeated password fields with a change button. It turns the server's reply
 * into a toast, a return to the previous screen, or a jump to the login screen. ChangePwdCallback
 * parses the reply as a CommonRespInfo: code 0 finishes the activity, and a description matching
 * the fixed login-required text opens LogInActivity. A touch-down outside any control hides the
 * keyboard.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePwdActivity extends Activity{
	EditText loginPwdInput;
	EditText newPwdInput;
	EditText loginAgainPwdInput;
	private Button changePwdButton;
	
	Context context;

	private InputMethodManager imm = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_changepwd);
		
		context = this;
		initViews();
		
		// 获取输入法管理器
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	private void initViews(){
		((TextView) findViewById(R.id.top_view_text)).setText(
				getResources().getString(R.string.main_pwd));
		((LinearLayout) findViewById(R.id.top_view_back)).setOnClickListener(onClickListener);
		loginPwdInput = (EditText) findViewById(R.id.login_pwd_et);
		newPwdInput = (EditText) findViewById(R.id.new_pwd);
		loginAgainPwdInput = (EditText) findViewById(R.id.login_again_pwd);
		changePwdButton = (Button)findViewById(R.id.bt_change_pwd);
		changePwdButton.setOnClickListener(onClickListener);
		changePwdButton.setOnTouchListener(onTouchListener);
	}
	
	/**
	 * Initialized at construction, before onCreate runs initViews, so the back area and the change
	 * button receive a non-null listener.
	 */
	View.OnClickListener onClickListener = new ChangePwdClickListener(this);
	
	private View.OnTouchListener onTouchListener = new ChangePwdTouchListener(this);
	
	/**
	 * Hides the soft keyboard on ACTION_DOWN when a focused view with a window token exists; every
	 * other action goes straight to the default handling.
	 */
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
	
	public class ChangePwdCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleResponse(response, id);
		}

		/**
		 * An HTTP failure only shows the generic error toast, and the fields keep their contents
		 * so the request can be sent again.
		 */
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
			CommonRespInfo changeResp = gson.fromJson(response, CommonRespInfo.class);
			// Code 0 means the password was changed. Any other code shows the server's
			// description, and only an exact match with the login-required text also routes to
			// LogInActivity and closes this screen.
			if (changeResp.getResultCode() == 0) {
				MessageToast messageToast = new MessageToast(context, "修改密码成功");
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				finish();
			} else {
				if(changeResp.getResultDesc().equals("请先登录")){
					MessageToast messageToast = new MessageToast(context, changeResp.getResultDesc());
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
					
					Intent intent = new Intent(context, LogInActivity.class);
					startActivity(intent);
					finish();
				} else{
					MessageToast messageToast = new MessageToast(context, changeResp.getResultDesc());
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
				}
				
			}
		}
	}

}
