/*
 * Ticks a MessageToast's countdown, calling its show() and taking 1000 ms off remainingMillis per
 * run.
 */
package com.solvador.parents.view;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final MessageToast owner;

    CountdownTask(MessageToast messageToast) {
        this.owner = messageToast;
    }

    public void run() {
        // With 2500 ms left it shows twice (1500, then 500 left); the third run cancels the timer.
        if (this.owner.remainingMillis - 1000 >= 0) {
            this.owner.show();
            this.owner.remainingMillis = this.owner.remainingMillis - 1000;
            return;
        }
        this.owner.timer.cancel();
    }
}
