/*
 * Connects the growth list's pull gestures to the fragment. Pulling down asks the fragment to
 * schedule a refresh, and pulling up does nothing, so no further page is loaded.
 */
package com.solvador.parents.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GrowthRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final GrowthFragment fragment;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.scheduleRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    GrowthRefreshListener(GrowthFragment fragment) {

        this.fragment = fragment;
    }
}
