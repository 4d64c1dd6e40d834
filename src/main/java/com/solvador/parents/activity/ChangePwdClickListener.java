/*
 * Validates ChangePwdActivity's change-password form and sends the request. On the change button
 * it checks, in order, that the old, new and repeated passwords are non-blank, that the repeat
 * equals the new password, and that a network is available; the first failure shows a centred
 * toast and stops. It then encrypts both passwords, builds a PwdChangeReqInfo with the phone from
 * UserSession, serialises it with Gson and posts it as JSON, and the reply goes to the activity's
 * ChangePwdCallback. The back control just finishes the activity.
 */
package com.solvador.parents.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.utils.CryptoUtils;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.PwdChangeReqInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

/**
 * Click listener for {@link ChangePwdActivity}.
 */
class ChangePwdClickListener implements View.OnClickListener {
  final ChangePwdActivity activity;

  ChangePwdClickListener(ChangePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_change_pwd:

        if (TextUtils.isEmpty(activity.loginPwdInput.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.oldpwd));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        if (TextUtils.isEmpty(activity.newPwdInput.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.newpwd));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        if (TextUtils.isEmpty(activity.loginAgainPwdInput.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.againpwd));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }


        // The match compares untrimmed text, while the blank checks and the sent values use
        // trimmed text, so "abc " and "abc" count as different here.
        if (!activity.loginAgainPwdInput.getText().toString().equals(activity.newPwdInput.getText().toString())) {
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

        // The old and new passwords are each encrypted with CryptoUtils, and only these encrypted
        // forms go into the request.
        String newPassword = activity.newPwdInput.getText().toString().trim();
        String encryPwd = CryptoUtils.encrypt(newPassword);

        String password = activity.loginPwdInput.getText().toString().trim();
        String encryLoginPwd = CryptoUtils.encrypt(password);

        PwdChangeReqInfo modifyReqInfo = new PwdChangeReqInfo();
        // Every request built in these listeners sends system type 2.
        modifyReqInfo.setSystemType(2);
        modifyReqInfo.setPhoneNum(UserSession.getPhone(activity.context));
        modifyReqInfo.setNewPasswd(encryPwd);
        modifyReqInfo.setOldPasswd(encryLoginPwd);

        Gson gson = new Gson();
        String json = gson.toJson(modifyReqInfo);

        // The call is asynchronous: onClick returns at once, and ChangePwdCallback, an inner class
        // bound to this activity instance, receives the outcome.
        OkHttpUtils.postString().url("https://www.server.example:18080/isccloud/v1/user/modifypasswd")
            .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build()
            .execute(activity.new ChangePwdCallback());
        break;
      case R.id.top_view_back:
        activity.finish();
        break;
      default:
        break;
    }
  }

}
