/*
 * Drives ForgetPwdActivity's password-reset screen through two server calls. The code text view
 * checks that a phone is entered, that a network is available and that the phone passes
 * CryptoUtils.isPhoneNumber, then issues a GET with that phone appended to the path;
 * ForgetPwdCallback answers it. The reset button validates the code, password and repeated
 * password, encrypts the password and posts a ForgetPwdReqInfo as JSON, which ModifyPwdCallback
 * answers. Each branch stops at its first failed check with a centred toast, and the back control
 * finishes the activity.
 */
package com.solvador.parents.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.utils.CryptoUtils;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.model.ForgetPwdReqInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

/**
 * Click listener for {@link ForgetPwdActivity}.
 */
class ForgetPwdClickListener implements View.OnClickListener {
  final ForgetPwdActivity activity;

  ForgetPwdClickListener(ForgetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.forget_bt:
        if (TextUtils.isEmpty(activity.vertifyCodeInput.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.verfycode));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        if (TextUtils.isEmpty(activity.pwdInput.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.pwd_hint));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        if (TextUtils.isEmpty(activity.pwdAgainInput.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.pwd_again_hint));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        // Equality uses untrimmed text, so trailing spaces in one field make the passwords differ
        // even when both pass the blank checks.
        if (!(activity.pwdInput.getText().toString().equals(activity.pwdAgainInput.getText().toString()))) {
          MessageToast toast = new MessageToast(activity.context,
              activity.getResources().getString(R.string.pwd_dont_same));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.http_error2));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        // Reading the repeated field gives the same value as the first one here, because the check
        // above already required the untrimmed texts to be equal.
        String pwd = activity.pwdAgainInput.getText().toString().trim();
        String encryptedPwd = CryptoUtils.encrypt(pwd);

        ForgetPwdReqInfo resetInfo = new ForgetPwdReqInfo();
        // The phone is read from its input at submit time and is not checked with isPhoneNumber on
        // this branch; that check runs only when a code is requested.
        resetInfo.setPhoneNum(activity.phoneInput.getText().toString().trim());
        resetInfo.setSystemType(2);
        resetInfo.setVertifyCode(activity.vertifyCodeInput.getText().toString().trim());
        resetInfo.setNewPasswd(encryptedPwd);

        Gson gson = new Gson();
        String json = gson.toJson(resetInfo);

        // Asynchronous: the activity's ModifyPwdCallback handles the response, not this listener.
        OkHttpUtils.postString().url("https://www.server.example:18080/isccloud/v1/user/resetpasswd")
            .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build()
            .execute(activity.new ModifyPwdCallback());
        break;
      case R.id.top_view_back:
        activity.finish();
        break;
      case R.id.vertify_code_tx:
        // Requesting a code needs only the phone; this branch does not read the code or password
        // fields.
        if (TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.phone_hint));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.http_error2));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        // The phone is inserted directly into the URL path, so only strings that pass
        // isPhoneNumber reach the server; any other input gets the format-error toast.
        if (CryptoUtils.isPhoneNumber(activity.phoneInput.getText().toString().trim())) {
          OkHttpUtils.get()
              .url("https://www.server.example:18080/isccloud/v1/user/validphone/" + activity.phoneInput.getText().toString().trim())
              .build().execute(activity.new ForgetPwdCallback());
        } else {
          MessageToast toast =
              new MessageToast(activity.context,
                  activity.getResources().getString(R.string.phone_formot_error));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
        }
        break;
      default:
        break;
    }
  }

}
