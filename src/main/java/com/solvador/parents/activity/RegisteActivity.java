/*
 * Asks for a phone number as the first registration step; button and back clicks go to
 * RegisteClickListener. RegisterResponseCallback parses the server reply into CommonRespInfo and
 * branches on its result code. Code 0 opens RegistNextActivity with the typed number, -1 shows an
 * already-registered dialog, and any other code toasts the server's description. On creation the
 * activity adds itself to the application's activityStack.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.application.MyApplication;
import com.solvador.parents.model.CommonRespInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisteActivity extends Activity {
	private ScaleAnimation scaleAnimation;
	EditText phoneEdit;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initViews so the views and the string lookups there can use it.
		context = this;
		setContentView(R.layout.activity_register_verfyphnum);
		initViews();
		((MyApplication) getApplication()).activityStack.add(this);
	}

	/**
	 * Field initializers run before onCreate's body, so both listeners already exist when
	 * initViews attaches them.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new RegisteCheckedListener(this);
	View.OnClickListener clickListener = new RegisteClickListener(this);

	private void initViews() {
		ImageView back = (ImageView) findViewById(R.id.backimage);
		back.setOnClickListener(clickListener);
		phoneEdit = (EditText) findViewById(R.id.verfyphonenum_tx);
		Button nextButton = (Button) findViewById(R.id.next_btn);
		nextButton.setOnClickListener(clickListener);
		TextView nextText = (TextView) findViewById(R.id.nextstep_tx);
		nextButton.setText(context.getResources().getString(R.string.nextstep));
		nextText.setText(context.getResources().getString(R.string.nextstep));
		// Shrinks from full size to 80% on both axes around the view's center, because both pivots
		// are 0.5 relative to the view itself. The Y start of int 1 is read as 1.0f.
		scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		// With fillAfter false, the view returns to its full size once the 300 ms scale ends.
		scaleAnimation.setFillAfter(false);
	}

	/**
	 * 显示已注册的对话框
	 */
	private void showRegisteredDialog() {
		// The cancel button is hidden and outside touches are ignored, so the confirm button with
		// its DialogClickListener is the one control the dialog offers.
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_show_result);
		Button confirmbt = (Button) dialog.findViewById(R.id.dialog_button_confirm);
		Button calcelbt = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		calcelbt.setVisibility(View.GONE);
		TextView showTextView = (TextView) dialog.findViewById(R.id.dialog_text);
		showTextView.setText(R.string.has_registed);
		TextView titleTextView = (TextView) dialog.findViewById(R.id.dialog_title);
		titleTextView.setVisibility(View.VISIBLE);
		dialog.setCanceledOnTouchOutside(false);
		confirmbt.setOnClickListener(new DialogClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Inner class, so it reads the activity's context and phoneEdit at the time the response
	 * arrives.
	 */
	public class RegisterResponseCallback extends StringCallback {
		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			MessageToast messageToast = new MessageToast(context, getResources().getString(R.string.http_error1));
			messageToast.setGravity(Gravity.CENTER, 0, 0);
			messageToast.show();
		}

		@Override
		public void onResponse(String response, int id) {
			handleResponse(response, id);
		}

		/**
		 * Runs with the raw reply text. The id is only logged.
		 */
		public void handleResponse(String response, int id) {
			Log.e("aaaa", "onResponse：complete" + response);
			Log.e("aaaa", "id ＝＝＝ " + id);
			Gson gson = new Gson();
			CommonRespInfo regisResp = gson.fromJson(response, CommonRespInfo.class);
			if (regisResp.getResultCode() == 0) {
				Intent intent = new Intent(context, RegistNextActivity.class);
				// The number is read from the field when the reply arrives and is not trimmed, so
				// the next screen gets exactly what the field holds then.
				intent.putExtra("tel", phoneEdit.getText().toString());
				startActivity(intent);
			} else if (regisResp.getResultCode() == -1) {
				showRegisteredDialog();
			} else {
				MessageToast messageToast = new MessageToast(context, regisResp.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}

		}
	}

}
