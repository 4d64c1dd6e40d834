/*
 * Positive button of the update prompt: closes the prompt, then opens the progress dialog, which
 * in turn starts the download.
 */
package com.solvador.parents.utils;

import android.content.DialogInterface;

class ConfirmUpdateListener implements DialogInterface.OnClickListener {
	final UpdateChecker updater;

	ConfirmUpdateListener(UpdateChecker updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.showDownloadDialog();
	}
}
