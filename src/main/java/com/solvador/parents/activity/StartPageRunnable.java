/*
 * Runnable that, when run, sends its StartViewPagerActivity to login through goToLogin.
 */
package com.solvador.parents.activity;

class StartPageRunnable implements Runnable {
	final StartViewPagerActivity activity;

	StartPageRunnable(StartViewPagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goToLogin();
	}
}
