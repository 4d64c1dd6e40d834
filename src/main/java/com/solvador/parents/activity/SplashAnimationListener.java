/*
 * Picks the next screen when the splash animation ends. A first start goes to
 * StartViewPagerActivity. Otherwise a logged-in user with auto login on goes to MainActivity, and
 * anyone else goes to LogInActivity.
 */
package com.solvador.parents.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.solvador.parents.utils.UserSession;

class SplashAnimationListener implements Animation.AnimationListener {
	final StartActivity activity;

	SplashAnimationListener(StartActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (UserSession.isFirstStart(activity.context)) {
			// The first-start flag is cleared before leaving, so later launches skip the pager.
			UserSession.setFirstStart(activity.context, false);
			Intent mainIntent = new Intent(activity,
					StartViewPagerActivity.class);
			activity.startActivity(mainIntent);
			// Each branch finishes the splash activity, so back never returns to it.
			activity.finish();
		} else {
			if(UserSession.isLoggedIn(activity.context) && UserSession.isAutoLogin(activity.context)) {
				Intent mainIntent = new Intent(activity, MainActivity.class);
				activity.startActivity(mainIntent);
				activity.finish();
			} else{
				Intent mainIntent = new Intent(activity, LogInActivity.class);
				activity.startActivity(mainIntent);
				activity.finish();
			}
		}
	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
