package com.solvador.parents.fragment;

import android.widget.ListView;

class GrowthRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    private final GrowthFragment fragment;

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Only pull-down triggers a refresh. Pull-up does nothing.
        fragment.scheduleRefresh();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {

    }

    GrowthRefreshListener(GrowthFragment fragment) {

        this.fragment = fragment;
    }
}
