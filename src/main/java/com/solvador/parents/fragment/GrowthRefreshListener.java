package com.solvador.parents.fragment;

import android.widget.ListView;

class GrowthRefreshListener implements com.handmark.pulltorefresh.library.f.f_2<ListView> {

    private final GrowthFragment fragment;

    @Override
    public void a(com.handmark.pulltorefresh.library.f<ListView> refreshView) {
        // Only pull-down triggers a refresh. Pull-up does nothing.
        fragment.scheduleRefresh();
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.f<ListView> refreshView) {

    }

    GrowthRefreshListener(GrowthFragment fragment) {

        this.fragment = fragment;
    }
}
