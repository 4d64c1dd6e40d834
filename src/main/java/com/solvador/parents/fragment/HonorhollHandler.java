/*
 * Ends the honor tab's pull-to-refresh animation when the fragment posts MSG_REFRESH_DONE or
 * message 102. Both are handled the same way, and any other message is ignored.
 */
package com.solvador.parents.fragment;

import android.os.Handler;
import android.os.Message;

class HonorhollHandler extends Handler {

    private final HonorhollFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HonorhollFragment.MSG_REFRESH_DONE:
                fragment.scrollView.onRefreshComplete();
                break;
            case 102:
                fragment.scrollView.onRefreshComplete();
                break;
        }
    }

    HonorhollHandler(HonorhollFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
