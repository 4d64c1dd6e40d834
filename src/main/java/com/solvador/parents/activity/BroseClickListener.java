/*
 * Handles the back image of BroseActivity: it steps back through the WebView's history while any
 * remains, and closes the activity once none is left.
 */
package com.solvador.parents.activity;

import android.view.View;

import com.solvador.parents.R;

class BroseClickListener implements View.OnClickListener {
  final BroseActivity activity;

  BroseClickListener(BroseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backimage:
        if (activity.webView.canGoBack()) {
          activity.webView.goBack();
        } else {
          activity.finish();
        }
        break;
      default:
        break;
    }
  }

}
