/*
 * Finishes pull-to-refresh actions on NoticeDetialActivity's list. A request message only ends the
 * refresh. A load-more message reads the next page of stored messages for the current type and
 * user, appends it to the activity's list and pushes that list to the adapter. It then advances
 * pageIndex and ends the refresh.
 */
package com.solvador.parents.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.solvador.parents.R;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.TransMessageInfo;
import com.solvador.parents.view.MessageToast;

import java.util.List;

/**
 * Handler for {@link NoticeDetialActivity}
 */
class NoticeDetialHandler extends Handler {
  final NoticeDetialActivity activity;

  NoticeDetialHandler(NoticeDetialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case NoticeDetialActivity.NOTICE_TYPE_REQUEST:
        activity.listView.onRefreshComplete();
        break;
      case NoticeDetialActivity.NOTICE_LOAD_MORE:
        // pageIndex is passed before it is incremented, so each load fetches the page at the
        // current index and the next load moves one page further.
        List<TransMessageInfo> tempList =
            activity.noticeStore.queryMessagePage(activity.messageType, NoticeDetialActivity.PAGE_SIZE, activity.pageIndex,
                UserSession.getPhone(activity.context), UserSession.getUserId(activity.context));
        // An empty page shows a "nothing more" toast, but the steps below still run, so pageIndex
        // still advances.
        if (tempList.size() == 0) {
          MessageToast toast =
              new MessageToast(activity.context, activity.getResources().getString(R.string.load_none));
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
        }
        activity.messages.addAll(tempList);
        activity.adapter.setMessages(activity.messages);

        activity.pageIndex++;
        activity.listView.onRefreshComplete();
        break;
      default:
        break;
    }
  }

}
