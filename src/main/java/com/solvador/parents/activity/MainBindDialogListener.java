/*
 * Dialog button handler for MainActivity that opens BindActivity and then cancels the dialog;
 * MainActivity is not finished, so it stays beneath the new screen.
 */
package com.solvador.parents.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class MainBindDialogListener implements View.OnClickListener {
  final MainActivity activity;
  private final Dialog dialog;

  MainBindDialogListener(MainActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.context, BindActivity.class);
    activity.startActivity(intent);
    dialog.cancel();
  }
}
