package com.solvador.parents.fragment;

import android.widget.ScrollView;

class MessageRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ScrollView> {

    private final MessageFragment fragment;

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {

        // Pull-down reloads the messages. Pull-up does nothing.
        fragment.loadMessages();

    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
    }

    MessageRefreshListener(MessageFragment fragment) {

        this.fragment = fragment;
    }
}
