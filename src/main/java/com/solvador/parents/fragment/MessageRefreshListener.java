package com.solvador.parents.fragment;

import android.widget.ScrollView;

class MessageRefreshListener implements com.handmark.pulltorefresh.library.f.f_2<ScrollView> {

    private final MessageFragment fragment;

    @Override
    public void a(com.handmark.pulltorefresh.library.f<ScrollView> refreshView) {

        // Pull-down reloads the messages. Pull-up does nothing.
        fragment.loadMessages();

    }

    @Override
    public void b(com.handmark.pulltorefresh.library.f<ScrollView> refreshView) {
    }

    MessageRefreshListener(MessageFragment fragment) {

        this.fragment = fragment;
    }
}
