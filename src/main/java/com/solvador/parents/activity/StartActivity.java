/*
 * Splash screen that starts an update check through UpdateChecker and fades the layout in from 30%
 * to full opacity over 100 ms. What happens next is left to SplashAnimationListener, which
 * receives the animation's events.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.solvador.parents.R;
import com.solvador.parents.utils.UpdateChecker;

/**
 *  用户登录加载界面
 * 
 */
public class StartActivity extends Activity {
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_start, null);
		setContentView(view);
		context = this;
		// 检查更新
		UpdateChecker updateChecker = new UpdateChecker(context);
		updateChecker.requestUpdateInfo();
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(100);
		// setAnimation only attaches the animation; it runs when the view is next drawn, after the
		// listener below is set.
		view.setAnimation(animation);
		animation.setAnimationListener(new SplashAnimationListener(this));	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
