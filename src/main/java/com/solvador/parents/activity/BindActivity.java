/*
 * Collects a school card code and student name, handles the bind server's reply, and then requests
 * the student's profile so it can be stored in UserSession. A scan started with REQUEST_CODE_SCAN
 * fills the card code field through onActivityResult. When BindCallback sees result code 0, it
 * stores the logged-in flag and the returned server URL. It then posts an init request built from
 * the trimmed card code to that URL. InitCallback copies the reply's profile into the session and
 * closes the screen. A touch-down on the activity background hides the soft keyboard.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.BindRespInfo;
import com.solvador.parents.model.InitReqInfo;
import com.solvador.parents.model.InitRespInfo;
import com.solvador.parents.model.UserInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class BindActivity extends Activity{
	EditText schoolCardCodeInput;
	EditText studentNameInput;
	private ImageView bindCodeImage;
	private Button bindButton;
	private Button exitButton;

	/**
	 * Only a result carrying this request code and RESULT_OK is used by onActivityResult; any
	 * other result is ignored.
	 */
	final static int REQUEST_CODE_SCAN = 101;

	Context context;

	private InputMethodManager imm = null;
	private Boolean isClickable = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;	
		setContentView(R.layout.activity_bind);
	
		initViews();

		// 获取输入法管理器
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	private void initViews() {
		((TextView) findViewById(R.id.top_view_text)).setText(getResources().getString(R.string.bind_title));
		((LinearLayout) findViewById(R.id.top_view_back)).setOnClickListener(onClickListener);
		
		schoolCardCodeInput = (EditText) findViewById(R.id.school_cardcode_tx);
		studentNameInput = (EditText) findViewById(R.id.student_name_tx);
		bindCodeImage = (ImageView)findViewById(R.id.bind_code_bt);
		bindButton = (Button)findViewById(R.id.bind_bt);
		exitButton = (Button)findViewById(R.id.cancle_bt);
		
		bindCodeImage.setOnClickListener(onClickListener);
		bindButton.setOnClickListener(onClickListener);
		bindButton.setOnTouchListener(onTouchListener);
		exitButton.setOnClickListener(onClickListener);
		exitButton.setOnTouchListener(onTouchListener);
	}
	
	/**
	 * Field initializers run when the activity is constructed, so this listener already exists
	 * when onCreate calls initViews and attaches it to the back area, the scan image and both
	 * buttons.
	 */
	View.OnClickListener onClickListener = new BindClickListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_SCAN:
				// The scan result arrives as the "resultString" extra and replaces whatever text
				// is already in the card code field.
				String strResult = data.getExtras().getString("resultString");
				schoolCardCodeInput.setText(strResult);
				break;
			}
		}
	}
	
	/**
	 * Attached only to the bind and exit buttons, alongside their click listener.
	 */
	private View.OnTouchListener onTouchListener = new BindTouchListener(this);

	/**
	 * Reached for touches that no child view consumed. On ACTION_DOWN it hides the keyboard of the
	 * focused view, and the focus and window token checks skip that call when nothing is focused
	 * or the view has no window.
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
	
	/**
	 * Handles the bind reply; a network failure only shows a toast and leaves the screen and
	 * session unchanged.
	 */
	public class BindCallback extends StringCallback {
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
			BindRespInfo bindResp = gson.fromJson(response, BindRespInfo.class);
			// Result code 0 means the bind succeeded. The returned server URL becomes the base for
			// later calls: a serverUrl "S" produces an init POST to "S/v1/parent/init".
			if (bindResp.getResultCode() == 0) {
				MessageToast messageToast = new MessageToast(context,
						getResources().getString(R.string.bind_success));
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				UserSession.setLoggedIn(context, true);
				UserSession.setServerUrl(context, bindResp.getServerUrl());
				Log.e("aaaa", "url == " + bindResp.getServerUrl() + "/v1/parent/init");
				Log.e("aaaa", "id == " + schoolCardCodeInput.getText().toString().trim());
				
				InitReqInfo initInfo = new InitReqInfo();
				// System type 2 and the card code as user id are the only fields set. The code is
				// read from the field again at this point, so any edit made since the bind request
				// went out is what gets sent.
				initInfo.setSystemType(2);
				initInfo.setUserId(schoolCardCodeInput.getText().toString().trim());
				
				OkHttpUtils.postString().url(bindResp.getServerUrl() + "/v1/parent/init")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(new Gson().toJson(initInfo)).build().execute(new InitCallback());
				
				
			} else {
				// A description equal to the active_string resource sends the user to
				// LogInActivity and closes this screen; any other failure only shows the
				// description.
				if(bindResp.getResultDesc().equals(getResources().getString(R.string.active_string))){
					MessageToast messageToast = new MessageToast(context, bindResp.getResultDesc());
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
					
					Intent intent = new Intent(context, LogInActivity.class);
					startActivity(intent);
					finish();
				} else{
					MessageToast messageToast = new MessageToast(context, bindResp.getResultDesc());
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
				}
				
			}
		}
	}
	
	/**
	 * Handles the init reply. Any parsed reply closes the activity, but an HTTP failure only shows
	 * a toast and leaves it open.
	 */
	public class InitCallback extends StringCallback{

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context, getResources().getString(R.string.bind_success));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}

		@Override
		public void onResponse(String response, int id) {
			handleResponse(response, id);
		}
		
		public void handleResponse(String response, int id){
			Log.e("aaaa", "onResponse：complete" + response);
			Log.e("aaaa", "id ＝＝＝ " + id);
			Gson gson = new Gson();
			InitRespInfo initResp = gson.fromJson(response, InitRespInfo.class);
			// Profile fields are saved only when the code is 0 and a user info object is present.
			// The bound flag is written last, after all six fields.
			if (initResp.getResultCode() == 0) {
				UserInfo userInfo = initResp.getUserInfo();
				if (userInfo != null) {
					String userName = userInfo.getUserName();
					String gradeName = userInfo.getGradeName();
					String classesName = userInfo.getClassesName();
					String schoolId = userInfo.getSchoolId();
					String classesId = userInfo.getClassesId();
					String gradeId = userInfo.getGradeId();
					UserSession.setStudentName(context, userName);
					UserSession.setGradeName(context, gradeName);
					UserSession.setClassesName(context, classesName);
					UserSession.setSchoolId(context, schoolId);
					UserSession.setGradeId(context, gradeId);
					UserSession.setClassesId(context, classesId);
					UserSession.setBound(context, true);
				}
			}
			// This runs whether or not the profile was saved, so a nonzero init result still
			// closes the screen even though the bind step already marked the user logged in.
			finish();
		}
		
	}
	

}
