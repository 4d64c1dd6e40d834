/*
 * Keeps MainActivity's pager in step with its tab strip by making each selected tab index the
 * pager's current item.
 */
package com.solvador.parents.activity;

import com.solvador.parents.view.TabIndicatorView;

/**
 * Listener for {@link MainActivity}
 */
class MainPageChangeListener implements TabIndicatorView.OnTabSelectListener {
  final MainActivity activity;

  MainPageChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(int tabIndex) {
    activity.viewPager.setCurrentItem(tabIndex);
  }
}
