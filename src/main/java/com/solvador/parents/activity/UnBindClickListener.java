/*
 * Handles UnBindActivity's controls. After a network check, the code control restarts the timer,
 * greys itself and requests a verification code for the activity's phone number. The unbind button
 * checks the code and the network, then posts an UnBindReqInfo carrying the session's user id and
 * student name as JSON, answered by UnbindResultCallback. Back and cancel both just finish the
 * activity.
 */
package com.solvador.parents.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.UnBindReqInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

/**
 * Click listener for {@link UnBindActivity}.
 */
class UnBindClickListener implements View.OnClickListener {
  final UnBindActivity activity;

  UnBindClickListener(UnBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.unbind_bt:

        // Unlike the password screens, nothing here is encrypted; the request carries only
        // identifiers and the typed code.
        if (TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.verfycode));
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

        UnBindReqInfo reqInfo = new UnBindReqInfo();
        reqInfo.setPhoneNumber(activity.phoneNumber);
        // The relation user id and name are read from UserSession at click time, not from this
        // screen.
        reqInfo.setRelationUserId(UserSession.getUserId(activity.context));
        reqInfo.setRelationUserName(UserSession.getStudentName(activity.context));
        reqInfo.setVertifyCode(activity.codeEdit.getText().toString().trim());
        reqInfo.setSystemType(2);
        String json = new Gson().toJson(reqInfo);

        OkHttpUtils.postString().url("https://www.server.example:18080/isccloud/v1/user/unbind")
            .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build()
            .execute(activity.new UnbindResultCallback());
        break;
      case R.id.unbind_code_tx:
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.http_error2));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }
        // The network check runs before the timer check, so with no network the toast appears even
        // when no timer is set.
        if (activity.codeTimer != null) {
          activity.codeTimer.start();
          activity.codeEdit.setText("");
          activity.sendCodeText.setClickable(false);
          activity.sendCodeText.setTextColor(activity.context.getResources().getColor(R.color.grey));

          // The reply to the code request goes to UnbindFailureCallback, a different inner class
          // from the one that handles the unbind post.
          OkHttpUtils.get().url("https://www.server.example:18080/isccloud/v1/user/vertifycode/" + activity.phoneNumber).build()
              .execute(activity.new UnbindFailureCallback());
        }
        break;
      case R.id.top_view_back:
        activity.finish();
        break;
      case R.id.cancle_bt:
        activity.finish();
        break;
      default:
        break;
    }
  }
}
