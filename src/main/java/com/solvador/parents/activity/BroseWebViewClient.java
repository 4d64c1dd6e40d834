/*
 * Keeps link navigation inside the BroseActivity WebView by loading every requested URL in that
 * same view and reporting the load as handled.
 */
package com.solvador.parents.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for {@link BroseActivity}
 */
class BroseWebViewClient extends WebViewClient {
  final BroseActivity activity;

  BroseWebViewClient(BroseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
