/*
 * Routes LogInActivity's clicks. The forgot-password and register links open their activities. The
 * login button validates the input and stores the credentials in UserSession. It then either shows
 * a loading dialog and posts an encrypted LoginReqInfo as JSON, answered by LoginCallback, or
 * shows a phone-format toast.
 */
package com.solvador.parents.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.utils.CryptoUtils;
import com.solvador.parents.utils.DialogUtil;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.LoginReqInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

/**
 * Click listener for {@link LogInActivity}.
 */
class LogInClickListener implements View.OnClickListener {
  final LogInActivity activity;

  LogInClickListener(LogInActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.forget_pwd:
        Intent intent_pwd = new Intent(activity.context, ForgetPwdActivity.class);
        activity.startActivity(intent_pwd);
        break;
      case R.id.login_btn:
        // The empty check runs on the raw editable text, so a field holding only spaces passes
        // here but is sent as an empty string after the trim below.
        if (TextUtils.isEmpty(activity.usernameEdit.getText())
            || TextUtils.isEmpty(activity.passwordEdit.getText())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.name_pwd_hint));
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

        String phone = activity.usernameEdit.getText().toString().trim();
        String pwd = activity.passwordEdit.getText().toString().trim();

        // Credentials are saved before the phone format is checked, so an invalid phone is still
        // stored, and the password is stored trimmed rather than encrypted.
        UserSession.saveUsername(activity.context, phone);
        UserSession.savePassword(activity.context, pwd);

        if (CryptoUtils.isPhoneNumber(phone)) {
          // The dialog is stored in the activity's progressDialog field, where other activity code
          // can reach it; each valid click replaces it with a new dialog.
          activity.progressDialog = DialogUtil.createLoadingDialog(activity.context, "正在登录");
          if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
          }

          // Only the encrypted password goes into the request, and the phone serves as the login
          // id.
          String pwdEncrypt = CryptoUtils.encrypt(pwd);
          LoginReqInfo loginInfo = new LoginReqInfo();
          loginInfo.setUserLoginId(phone);
          loginInfo.setPasswd(pwdEncrypt);
          loginInfo.setSystemType(2);

          Gson gson = new Gson();
          String json = gson.toJson(loginInfo);

          OkHttpUtils.postString().url("https://www.server.example:18080/isccloud/v1/user/login")
              .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build()
              .execute(activity.new LoginCallback());
        } else {
          MessageToast toast = new MessageToast(activity.context,
              activity.getResources().getString(R.string.phone_formot_error));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
        }
        break;
      case R.id.user_regest:
        Intent intent = new Intent(activity.context, RegisteActivity.class);
        activity.startActivity(intent);
        break;
      default:
        break;
    }
  }
}
