/*
 * Hooks the message tab's pull-down gesture to loadMessages on the fragment; a pull-up gesture
 * triggers nothing.
 */
package com.solvador.parents.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    private final MessageFragment fragment;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        // The spinner started by this gesture is ended by MessageHandler once MSG_REFRESH_DONE or
        // MSG_REFRESH_FAILED arrives.
        fragment.loadMessages();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    MessageRefreshListener(MessageFragment fragment) {

        this.fragment = fragment;
    }
}
