/*
 * Receives UpdateChecker's message codes on the handler's looper and turns each into a UI step.
 * These steps show the update prompt, move the progress bar, start installation, or dismiss the
 * progress dialog and show an error toast. The handler reads the checker's package-visible fields
 * directly, so each field must be set before its message arrives. For example, MSG_PROGRESS needs
 * progressBar, which showDownloadDialog sets before it starts the download.
 */
package com.solvador.parents.utils;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.solvador.parents.R;

class UpdateHandler extends Handler {
	final UpdateChecker updater;

	UpdateHandler(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case UpdateChecker.MSG_HAS_UPDATE: // update available
			updater.showUpdateDialog();
			break;
		case UpdateChecker.MSG_NO_UPDATE: // already the latest version
			Toast.makeText(updater.context, R.string.soft_update_no,
					Toast.LENGTH_SHORT).show();
			break;
		case UpdateChecker.MSG_PROGRESS: // download progress
			updater.progressBar.setProgress(updater.downloadProgress);
			break;
		case UpdateChecker.MSG_DOWNLOAD_DONE: // download finished
			updater.installApk();
			break;
		case UpdateChecker.MSG_IO_ERROR: // I/O error
			if(updater.progressDialog != null)
				updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "服务器超时,更新版本失败!", Toast.LENGTH_LONG).show();
			break;
		case UpdateChecker.MSG_URL_ERROR: // malformed URL
			if(updater.progressDialog != null){
				updater.progressDialog.dismiss();
			}
			Toast.makeText(updater.context, "非法的HTTP协议", Toast.LENGTH_LONG).show();
			break;
		case UpdateChecker.MSG_SERVER_UNAVAILABLE: // server unavailable
			if(updater.progressDialog != null)
				updater.progressDialog.dismiss();
			Toast toast = Toast.makeText(updater.context, "服务器不可用", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		// msg.obj, which VersionResponseCallback may set to the server's description, is not read
		// here.
		case UpdateChecker.MSG_SERVER_TIMEOUT: // version request failed
			Toast.makeText(updater.context, "服务器超时,更新版本失败!", Toast.LENGTH_SHORT).show();
			break;
			
		case UpdateChecker.MSG_DOWNLOAD_ERROR: // download error
			if(updater.progressDialog != null)
				updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "下载出错,重新更新版本", Toast.LENGTH_LONG).show();
			break;
		// Code 3 has no named constant; it replaces any visible prompt with the download dialog,
		// which also starts a download.
		case 3:
			if (updater.updateDialog != null && updater.updateDialog.isShowing())
				updater.updateDialog.dismiss();
			updater.showDownloadDialog();
			break;

		default:
			break;
		}
	}
}
