/*
 * Dismisses a MainActivity dialog by cancelling it; the stored activity reference is never read,
 * so the click has no other effect.
 */
package com.solvador.parents.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog listener for {@link MainActivity}
 */
class MainCancelDialogListener implements View.OnClickListener {
  final MainActivity activity;
  private final Dialog dialog;

  MainCancelDialogListener(MainActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
