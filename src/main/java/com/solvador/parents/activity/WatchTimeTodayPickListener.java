/*
 * Collects picks from the today picker: each selected string is passed to the activity's
 * selectedTimes.add, earlier picks are not removed, and the whole collection is printed to
 * standard output.
 */
package com.solvador.parents.activity;

import com.solvador.parents.view.PickerView;

/**
 * PickListener for {@link WatchTimeTodayActivity}.
 */
class WatchTimeTodayPickListener implements PickerView.OnPickListener {
  final WatchTimeTodayActivity activity;

  WatchTimeTodayPickListener(WatchTimeTodayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelect(String text) {
    activity.selectedTimes.add(text);
    System.out.println("--------选择的数据！----------" + activity.selectedTimes);
  }

}
