/*
 * Runs GrowthPickerView's snap-back: each message from the view's scroll task shrinks scrollOffset
 * and redraws, so the picker settles on its centered item.
 */
package com.solvador.parents.view;

import android.os.Handler;
import android.os.Message;

class GrowthPickerHandler extends Handler {
    final GrowthPickerView view;

    GrowthPickerHandler(GrowthPickerView view) {
       
        this.view = view;
    }

    // Moves the offset 2px toward zero per tick; once snapped, stops the task and notifies
    public void handleMessage(Message message) {
        // Below 2px the offset is set to exactly 0. Clearing scrollTask makes notifySelected fire
        // only on the first such tick, even if more messages are already queued.
        if (Math.abs(this.view.scrollOffset) < 2.0f) {
            this.view.scrollOffset = 0.0f;
            if (this.view.scrollTask != null) {
            	this.view.scrollTask.cancel();
            	this.view.scrollTask = null;
                this.view.notifySelected();
            }
        } else {
        	// offset / |offset| is the sign, so 7 becomes 5 and -7 becomes -5.
        	this.view.scrollOffset = this.view.scrollOffset - this.view.scrollOffset / Math.abs(this.view.scrollOffset) * 2.0f;
        }
        this.view.invalidate();
    }
}
