package com.solvador.parents.fragment;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    private final MessageFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both codes just end the pull-to-refresh on the message scroll view.
        switch (msg.what) {
            case 101:

                fragment.pullToRefreshScrollView.f();

                break;
            case 102:
                fragment.pullToRefreshScrollView.f();
                break;
        }
    }

    MessageHandler(MessageFragment fragment) {

        this.fragment = fragment;
    }
}
