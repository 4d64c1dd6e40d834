/*
 * Chrome client for a BroseActivity WebView; its progress override has an empty body, so load
 * progress triggers nothing.
 */
package com.solvador.parents.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient for {@link BroseActivity}
 */
class BroseChromeClient extends WebChromeClient {
  final BroseActivity activity;

  BroseChromeClient(BroseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
  }
}
