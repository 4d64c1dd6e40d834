/*
 * Handles a tap on the incoming-notice dialog. It closes the dialog, hides the unread dot that
 * matches the notice type, and opens the notice detail screen with that type as the messageType
 * extra.
 */
package com.solvador.parents.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solvador.parents.activity.NoticeDetialActivity;

class NoticeClickListener implements View.OnClickListener {

    private final MessageFragment fragment;
    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(fragment.getActivity(), NoticeDetialActivity.class);
        intent.putExtra("messageType", fragment.receivedMsgType);
        // Codes 03001 to 03005 each clear one dot. Any other code clears none but still opens the
        // detail screen. receivedMsgType must not be null, since equals is called on it.
        if (fragment.receivedMsgType.equals("03001")) {
            fragment.schoolDot.setVisibility(View.GONE);
        } else if (fragment.receivedMsgType.equals("03002")) {
            fragment.gradeDot.setVisibility(View.GONE);
        } else if (fragment.receivedMsgType.equals("03003")) {
            fragment.clazzDot.setVisibility(View.GONE);
        } else if (fragment.receivedMsgType.equals("03004")) {
            fragment.checkDot.setVisibility(View.GONE);
        } else if (fragment.receivedMsgType.equals("03005")) {
            fragment.classroomDot.setVisibility(View.GONE);
        }
        fragment.startActivity(intent);
    }

    NoticeClickListener(MessageFragment fragment, Dialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }
}
