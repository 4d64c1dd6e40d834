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
		case 6: // update available
			updater.showUpdateDialog();
			break;
		case 5: // already the latest version
			Toast.makeText(updater.context, R.string.soft_update_no,
					Toast.LENGTH_SHORT).show();
			break;
		case 1: // download progress
			updater.progressBar.setProgress(updater.downloadProgress);
			break;
		case 2: // download finished
			updater.installApk();
			break;
		case 0: // I/O error
			if(updater.progressDialog != null)
				updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "服务器超时,更新版本失败!", Toast.LENGTH_LONG).show();
			break;
		case -1: // malformed URL
			if(updater.progressDialog != null){
				updater.progressDialog.dismiss();
			}
			Toast.makeText(updater.context, "非法的HTTP协议", Toast.LENGTH_LONG).show();
			break;
		case -2: // server unavailable
			if(updater.progressDialog != null)
				updater.progressDialog.dismiss();
			Toast toast = Toast.makeText(updater.context, "服务器不可用", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		case 4: // version request failed
			Toast.makeText(updater.context, "服务器超时,更新版本失败!", Toast.LENGTH_SHORT).show();
			break;
			
		case 10: // download error
			if(updater.progressDialog != null)
				updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "下载出错,重新更新版本", Toast.LENGTH_LONG).show();
			break;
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
