/*
 * Drives PickerView's snap-back on the handler's thread: each message from the view's ScrollTask
 * shrinks scrollOffset and redraws, until the picker rests on the centered item.
 */
package com.solvador.parents.view;

import android.os.Handler;
import android.os.Message;

class PickerHandler extends Handler {
    final PickerView view;

    PickerHandler(PickerView view) {
        this.view = view;
    }

    // Moves the offset 2px toward zero per tick; once snapped, stops the task and notifies
    public void handleMessage(Message message) {
        // Near zero the offset is set to exactly 0. Clearing scrollTask makes the selection get
        // reported only on the first such tick.
        if (Math.abs(this.view.scrollOffset) < 2.0f) {
            this.view.scrollOffset = 0.0f;
            if (this.view.scrollTask != null) {
            	this.view.scrollTask.cancel();
            	this.view.scrollTask = null;
                this.view.notifySelected();
            }
        } else {
        	// Subtracts twice the sign: 3.5 becomes 1.5, and the next tick snaps it to 0.
        	this.view.scrollOffset = this.view.scrollOffset - this.view.scrollOffset / Math.abs(this.view.scrollOffset) * 2.0f;
        }
        this.view.invalidate();
    }
}
