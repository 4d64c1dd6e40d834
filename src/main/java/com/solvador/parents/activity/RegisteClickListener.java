/*
 * Handles clicks on the next button and the back image. The next button checks the phone field in
 * order: empty, then format through CryptoUtils.isPhoneNumber, then network. It shows a centered
 * toast and stops at the first failure. Only when all three pass does it send a GET request with
 * the trimmed number appended to the path, and the activity's RegisterResponseCallback handles the
 * answer. The back image just finishes the activity.
 */
package com.solvador.parents.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.solvador.parents.R;
import com.solvador.parents.utils.CryptoUtils;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;

class RegisteClickListener implements View.OnClickListener {
	final RegisteActivity activity;

	RegisteClickListener(RegisteActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.next_btn:
				// The empty check uses the untrimmed text, so a field holding only spaces passes
				// it and reaches the format check as an empty string.
				if (TextUtils.isEmpty(activity.phoneEdit.getText())) {
					MessageToast toast = new MessageToast(
							activity.context,
							activity.getResources()
									.getString(R.string.phone_hint));
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else if (!CryptoUtils.isPhoneNumber(activity.phoneEdit
						.getText().toString().trim())) {
					MessageToast toast = new MessageToast(
							activity.context,
							activity.getResources().getString(
									R.string.phone_formot_error));
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					if (!NetworkUtil.isNetworkAvailable(activity.context)) {
						MessageToast toast = new MessageToast(
								activity.context,
								activity.getResources()
										.getString(R.string.http_error2));
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						String url = "https://www.school-cloud.example:18080/isccloud/v1/user/validphone/"
								+ activity.phoneEdit.getText().toString().trim();
						// The activity.new form makes the callback an inner instance bound to this
						// activity, so its response handling can reach the activity's fields.
						OkHttpUtils.get().url(url).build().execute(activity.new RegisterResponseCallback());
					}
				}
				break;

			case R.id.backimage:
				activity.finish();
				break;

			default:
				break;
		}
	}
}
