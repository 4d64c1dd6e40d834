/*
 * Links NoticeDetialActivity's pull-to-refresh list to its paging: pulling up asks the activity to
 * schedule loading the next page, and pulling down takes no action.
 */
package com.solvador.parents.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull refresh listener for {@link NoticeDetialActivity}.
 */
class NoticeDetialRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final NoticeDetialActivity activity;

  NoticeDetialRefreshListener(NoticeDetialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {}

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.scheduleLoadMore();
  }
}
