/*
 * Cancel button of the download dialog: closes it and raises the flag that the download loop
 * checks after each chunk.
 */
package com.solvador.parents.utils;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpdateChecker updater;

	CancelDownloadListener(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.cancelled = true;
	}
}
