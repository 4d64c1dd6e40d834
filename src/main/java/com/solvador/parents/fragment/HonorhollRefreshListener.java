package com.solvador.parents.fragment;

import android.widget.ScrollView;

class HonorhollRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ScrollView> {

    private final HonorhollFragment fragment;

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down reloads the honor data. Pull-up is ignored.
        fragment.requestData();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {

    }

    HonorhollRefreshListener(HonorhollFragment fragment) {

        this.fragment = fragment;
    }
}
