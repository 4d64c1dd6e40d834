/*
 * Handles the second registration step in RegistNextActivity. The resend control restarts the
 * countdown, clears the code field, greys and disables itself, and requests a new code for the
 * stored phone, answered by VerifyCodeCallback. The checkbox toggles whether the password field
 * masks its input. The complete button checks the code, password and network, then posts a
 * RegistReqInfo with the encrypted password as JSON, answered by RegistCallback.
 */
package com.solvador.parents.activity;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.utils.CryptoUtils;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.model.RegistReqInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

/**
 * Click listener for {@link RegistNextActivity}.
 */
class RegistNextClickListener implements View.OnClickListener {
  final RegistNextActivity activity;

  RegistNextClickListener(RegistNextActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("NewApi")
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backimage:
        activity.finish();
        break;
      case R.id.sendagin_tx:
        // When no timer has been assigned, the click is ignored and no code request is sent.
        if (activity.countDownTimer != null) {
          activity.countDownTimer.start();
          activity.codeEdit.setText("");
          // Disabling the control stops repeated resends; this listener never re-enables it.
          activity.resendTextView.setClickable(false);
          activity.resendTextView.setTextColor(activity.context.getResources().getColor(R.color.grey));

          OkHttpUtils.get().url("https://www.server.example:18080/isccloud/v1/user/vertifycode/" + activity.phone).build()
              .execute(activity.new VerifyCodeCallback());
        }
        break;
      case R.id.re_checkbox:
        // Flips the flag, then applies it: true gives a masked text field and false gives plain
        // visible text.
        if (activity.pwdHidden) {
          activity.pwdHidden = false;
        } else {
          activity.pwdHidden = true;
        }

        if (activity.pwdHidden) {
          // TYPE_CLASS_TEXT sets the text class and TYPE_TEXT_VARIATION_PASSWORD adds masking
          // within it, so both flags are combined.
          activity.setPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
              | InputType.TYPE_CLASS_TEXT);
        } else {
          activity.setPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        break;
      case R.id.complte_regest:
        if (TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.verfycode));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        if (TextUtils.isEmpty(activity.setPwdEdit.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.pwd_hint));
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

        RegistReqInfo registInfo = new RegistReqInfo();
        // The phone comes from the activity's phone field, not from an input on this screen.
        registInfo.setPhoneNumber(activity.phone);
        registInfo.setSystemType(2);
        String passwd = activity.setPwdEdit.getText().toString().trim();
        registInfo.setPasswd(CryptoUtils.encrypt(passwd));
        registInfo.setVertifyCode(activity.codeEdit.getText().toString().trim());

        Gson gson = new Gson();
        String json = gson.toJson(registInfo);

        OkHttpUtils.postString().url("https://www.server.example:18080/isccloud/v1/user/regist")
            .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build()
            .execute(activity.new RegistCallback());
      default:
        break;
    }
  }
}
