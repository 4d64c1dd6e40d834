/*
 * Stops the message tab's pull-to-refresh animation on MSG_REFRESH_DONE and on MSG_REFRESH_FAILED
 * alike, so the spinner ends whether or not loading succeeded. Other messages are ignored.
 */
package com.solvador.parents.fragment;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    private final MessageFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MessageFragment.MSG_REFRESH_DONE:

                fragment.pullToRefreshScrollView.onRefreshComplete();

                break;
            case MessageFragment.MSG_REFRESH_FAILED:
                fragment.pullToRefreshScrollView.onRefreshComplete();
                break;
        }
    }

    MessageHandler(MessageFragment fragment) {

        this.fragment = fragment;
    }
}
