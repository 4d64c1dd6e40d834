/*
 * Timer job that passes work to MainActivity's handler by posting a message with what = 1 on each
 * run, so the handler does the actual request.
 */
package com.solvador.parents.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * TimerTask for {@link MainActivity}
 */
class MainPollTask extends TimerTask {
  final MainActivity activity;

  MainPollTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Message message = new Message();
    message.what = 1;
    activity.handler.sendMessage(message);
  }

}
