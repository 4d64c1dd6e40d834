/*
 * Handles clicks on the bind screen of a BindActivity. Back and cancel close the activity, and the
 * scan button opens ScanActivity for a result. The bind button checks the card code and student
 * name fields and network availability, saves both values in UserSession, then posts a JSON
 * BindReqInfo whose reply goes to the activity's BindCallback. It reads the activity's input
 * fields directly, so they must exist before any click arrives.
 */
package com.solvador.parents.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.BindReqInfo;
import com.solvador.parents.view.MessageToast;
import com.solvador.zxing.scanner.ScanActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

/**
 * <p>
 * 绑定相关事件
 * </p>
 * 
 */
class BindClickListener implements View.OnClickListener {
	final BindActivity activity;

	BindClickListener(BindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			activity.finish();
			break;
		case R.id.bind_code_bt:
			Intent intent = new Intent(activity.context, ScanActivity.class);
			// The scan result comes back to the activity's own result handling under
			// REQUEST_CODE_SCAN, not to this listener.
			activity.startActivityForResult(intent, BindActivity.REQUEST_CODE_SCAN);
			break;
		case R.id.bind_bt:
			// Each check shows a centered toast and returns, so the later checks and the request
			// run only when all earlier ones pass. Input is trimmed first, so a field holding only
			// spaces counts as empty.
			if (TextUtils.isEmpty(activity.schoolCardCodeInput.getText().toString().trim())) {
				MessageToast messageToast = new MessageToast(activity.context, activity.getResources().getString(R.string.cardcode_isnot_empty));
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				return;
			}
			if (TextUtils.isEmpty(activity.studentNameInput.getText().toString().trim())) {
				MessageToast messageToast = new MessageToast(activity.context, activity.getResources().getString(R.string.stuname_isnot_empty));
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				return;
			}
			if (!NetworkUtil.isNetworkAvailable(activity.context)) {
				MessageToast messageToast = new MessageToast(activity.context, activity.getResources().getString(R.string.http_error2));
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				return;
			}
			// The session is updated before the request is sent, so it keeps the entered values
			// whether or not the server accepts the bind.
			UserSession.setRelationId(activity.context, activity.schoolCardCodeInput.getText().toString().trim());
			UserSession.setStudentName(activity.context, activity.studentNameInput.getText().toString().trim());
			BindReqInfo bindReqInfo = new BindReqInfo();
			bindReqInfo.setPhoneNumber(UserSession.getPhoneNumber(activity.context));
			bindReqInfo.setRelationUserId(activity.schoolCardCodeInput.getText().toString().trim());
			bindReqInfo.setRelationUserName(activity.studentNameInput.getText().toString().trim());
			bindReqInfo.setSystemType(2);
			// The callback is an inner instance of the activity, so the response handling runs
			// with that activity's fields and context.
			OkHttpUtils.postString()
					.url("https://www.parents-cloud.example:18080/isccloud/v1/user/bind")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.content(new Gson().toJson(bindReqInfo))
					.build()
					.execute(activity.new BindCallback());
			break;
		case R.id.cancle_bt:
			activity.finish();
			break;
		}

	}
}
