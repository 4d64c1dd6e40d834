/*
 * Shows a page in a WebView with JavaScript enabled. The title bar reads either the about string
 * or the agreement string, chosen by the "brosetitle" extra. The back key first steps back through
 * the page history.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvador.parents.R;

public class BroseActivity extends Activity{
	private Context context;
	WebView webView;
	WebChromeClient webChromeClient = new BroseChromeClient(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_brose);
		initViews();
	}
	
	private void initViews() {
		ImageView imageView = (ImageView)findViewById(R.id.backimage);
		TextView titleText = (TextView) findViewById(R.id.top_title_tx);
		webView = (WebView) findViewById(R.id.broseweb);
		imageView.setOnClickListener(onClickListener);
		titleText.setText(getResources().getString(R.string.aboutcomp));
		webView.setWebViewClient(new BroseWebViewClient(this));
		webView.setWebChromeClient(webChromeClient);
		webView.getSettings().setJavaScriptEnabled(true);
		Intent intent = getIntent();
		if (intent != null) {
			String brose = intent.getStringExtra("brosetitle");
			String about = context.getResources().getString(R.string.aboutcomp);
			String agreement = context.getResources().getString(R.string.agreement);
			// The title defaults to the about string. An extra that matches either resource,
			// ignoring case, sets that title; an empty, missing or unmatched extra keeps the
			// default.
			if (!TextUtils.isEmpty(brose)) {
				if (brose.equalsIgnoreCase(about)) {

					titleText.setText(about);
				} else if (brose.equalsIgnoreCase(agreement)) {
					titleText.setText(agreement);
				}
			}
		}
	}
	
	View.OnClickListener onClickListener = new BroseClickListener(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回键动作信息拦截
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
