/*
 * Links the honor tab's pull-to-refresh scroll view to the fragment. Pulling down calls
 * requestData to reload, while pulling up is left empty and starts nothing.
 */
package com.solvador.parents.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HonorhollRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    private final HonorhollFragment fragment;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    HonorhollRefreshListener(HonorhollFragment fragment) {

        this.fragment = fragment;
    }
}
