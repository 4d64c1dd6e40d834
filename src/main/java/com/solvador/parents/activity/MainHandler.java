/*
 * Receives MainActivity's poll messages. Each message with what == 1, the kind MainPollTask posts,
 * triggers a GET for an OSS token keyed by the user's phone, which OssTokenCallback answers; other
 * messages are ignored.
 */
package com.solvador.parents.activity;

import android.os.Handler;
import android.os.Message;

import com.solvador.parents.utils.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Handler for {@link MainActivity}
 */
class MainHandler extends Handler {
  final MainActivity activity;

  MainHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        OkHttpUtils.get()
            .url("https://www.server.example:18080/isccloud/v1/oss/gettoken/" + UserSession.getPhone(activity.context)).build()
            .execute(activity.new OssTokenCallback());
        break;
      default:
        break;
    }
  }

}
