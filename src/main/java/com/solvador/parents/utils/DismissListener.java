/*
 * Later button of the update prompt: only closes it, leaving the cached dialog for
 * showUpdateDialog to show again.
 */
package com.solvador.parents.utils;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final UpdateChecker updater;

	DismissListener(UpdateChecker updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
