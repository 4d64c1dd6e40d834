/*
 * Dialog button handler that leaves the password-reset screen for registration. It starts
 * RegisteActivity, finishes ForgetPwdActivity so that Back does not return to it, and cancels the
 * dialog that held the button.
 */
package com.solvador.parents.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ForgetPwdGoRegisterListener implements View.OnClickListener {
  final ForgetPwdActivity activity;
  private final Dialog dialog;

  ForgetPwdGoRegisterListener(ForgetPwdActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.context, RegisteActivity.class);
    activity.startActivity(intent);
    activity.finish();
    dialog.cancel();
  }
}
