/*
 * Checked-change listener for RegisteActivity whose callback has an empty body, so toggling the
 * button changes no state here.
 */
package com.solvador.parents.activity;

import android.widget.CompoundButton;

/**
 * Listener for {@link RegisteActivity}.
 */
class RegisteCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final RegisteActivity activity;

  RegisteCheckedListener(RegisteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
  }
}
