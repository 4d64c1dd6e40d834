/*
 * Records each value chosen in the growth picker by passing it to the activity's mSelectTime.add;
 * earlier picks are never removed.
 */
package com.solvador.parents.activity;

import com.solvador.parents.view.GrowthPickerView;

/**
 * PickListener for {@link WatchTimeGrowthActivity}.
 */
class WatchTimeGrowthPickListener implements GrowthPickerView.OnGrowthPickListener {
  final WatchTimeGrowthActivity activity;

  WatchTimeGrowthPickListener(WatchTimeGrowthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPick(String text) {
    activity.mSelectTime.add(text);
  }

}
