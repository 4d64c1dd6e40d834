package com.solvador.parents.fragment;

import android.widget.ScrollView;

class HonorhollRefreshListener implements com.handmark.pulltorefresh.library.f.f_2<ScrollView> {

    private final HonorhollFragment fragment;

    @Override
    public void a(com.handmark.pulltorefresh.library.f<ScrollView> refreshView) {
        // Pull-down reloads the honor data. Pull-up is ignored.
        fragment.requestData();
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.f<ScrollView> refreshView) {

    }

    HonorhollRefreshListener(HonorhollFragment fragment) {

        this.fragment = fragment;
    }
}
