/*
 * Click handler for NoticeDetialActivity whose only action is closing the activity when the top
 * back control is tapped; clicks on other views do nothing.
 */
package com.solvador.parents.activity;

import android.view.View;

import com.solvador.parents.R;

/**
 * Click listener for {@link NoticeDetialActivity}.
 */
class NoticeDetialClickListener implements View.OnClickListener {
  final NoticeDetialActivity activity;

  NoticeDetialClickListener(NoticeDetialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.top_view_back:
        activity.finish();
        break;
      default:
        break;
    }
  }

}
