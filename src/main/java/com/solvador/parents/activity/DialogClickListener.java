/*
 * Click handler that opens LogInActivity from a RegisteActivity, finishes that activity and
 * cancels the dialog it was given.
 */
package com.solvador.parents.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DialogClickListener implements View.OnClickListener {
	final RegisteActivity activity;
	private final Dialog dialog;

	DialogClickListener(RegisteActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context,
				LogInActivity.class);
		activity.startActivity(i);
		// Finishing here means pressing back on the login screen does not return to the
		// RegisteActivity.
		activity.finish();
		dialog.cancel();
	}
}
