/*
 * Checks a server for a newer build of the app, asks the user, downloads the APK and hands it to
 * the system installer. requestUpdateInfo sends the request from a VersionRequestThread.
 * VersionResponseCallback then fills updateMarks, downloadUrl and serverVersionCode and calls
 * checkUpdate, which compares version codes and messages the handler. UpdateHandler shows the
 * prompt, and ConfirmUpdateListener opens the progress dialog, which starts ApkDownloadThread.
 * That thread writes the file and reports progress through downloadProgress and handler messages.
 * All UI steps go through handler messages, so they run on the looper of the thread that built
 * this object.
 */
package com.solvador.parents.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.model.UpdateReqInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import android.content.pm.Signature;

import okhttp3.MediaType;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class UpdateChecker {
	/**
	 * Message.what codes dispatched by UpdateHandler; no named code equals 3, which UpdateHandler
	 * also handles.
	 */
	static final int MSG_SERVER_UNAVAILABLE   = -2;
	static final int MSG_URL_ERROR            = -1;
	static final int MSG_IO_ERROR             =  0;
	static final int MSG_PROGRESS             =  1;
	static final int MSG_DOWNLOAD_DONE        =  2;
	static final int MSG_SERVER_TIMEOUT   = 4;
	static final int MSG_NO_UPDATE    = 5;
	static final int MSG_HAS_UPDATE       = 6;
	static final int MSG_DOWNLOAD_ERROR   = 10;
	
	boolean cancelled = false;
	
	ProgressBar progressBar;
	Dialog updateDialog;
	Dialog progressDialog;
	String updateMarks;
	int serverVersionCode;
	Context context;
	HashMap<String, String> headers;
	String downloadUrl       = null;
	private String downloadDir;
	/**
	 * Percent from 0 to 100, written by the download thread and read by UpdateHandler on
	 * MSG_PROGRESS; it keeps its last value when the server sends no length.
	 */
	int downloadProgress;
	
	/**
	 * A Handler built without a Looper argument binds to the constructing thread's looper, so the
	 * checker must be created on a thread that has one.
	 */
	Handler handler = new UpdateHandler(this);
	
	public UpdateChecker(Context context) {
		this.context = context;
	}
	
	public void requestUpdateInfo() {
		UpdateReqInfo updateReqInfo = new UpdateReqInfo();
		updateReqInfo.setSystemType(2);
		
		VersionRequestThread request = new VersionRequestThread(updateReqInfo);
		request.start();

	}
	
	public void checkUpdate() {
		Log.e("delta", " checkUpdate");
		Log.e("delta", isUpdateAvailable() + " === isUpdate");
		// The result goes out as a message, so the dialog or toast is created on the handler's
		// thread rather than the caller's.
		if (isUpdateAvailable()) {
			handler.sendEmptyMessage(MSG_HAS_UPDATE);
		} else {
			Log.e("delta", "最新版本");
			handler.sendEmptyMessage(MSG_NO_UPDATE);
		}
	}

	/**
	 * 判断是否需要更新
	 */
	public boolean isUpdateAvailable() {
		boolean isUpdate = false;
		int versionCode = readVersionCode(context);
		Log.i("delta", "versionCode=" + versionCode);
		Log.i("delta", "serverVersionCode=" + serverVersionCode);
		// Only a strictly lower installed code counts: installed 12 against server 13 gives true,
		// and equal codes give false.
		if (versionCode < serverVersionCode) {
			Log.i("orbit", "isUpdate");
			isUpdate = true;
		}

		return isUpdate;
	}


	private int readVersionCode(Context ctx) {
		int versionCode = 0;
		String packageName = ctx.getPackageName();
		try {
			PackageInfo packageInfo = ctx.getPackageManager()
					.getPackageInfo(packageName, 0);
			Log.v("orbit", "package name = " + packageInfo.packageName);

			// Stays 0 when the package lookup fails, which makes any positive server code count as
			// newer.
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public void showUpdateDialog() {
		// Built once and cached, so later changes to updateMarks do not reach an existing dialog;
		// the second setMessage replaces the resource text with updateMarks.
		if (updateDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context.getApplicationContext());
			builder.setTitle(R.string.soft_update_title);
			builder.setMessage(R.string.soft_update_info);
			builder.setMessage(updateMarks);
			builder.setPositiveButton(R.string.soft_update_updatebtn,
					new ConfirmUpdateListener(this));
			builder.setNegativeButton(R.string.soft_update_later,
					new DismissListener(this));
			updateDialog = builder.create();
			// The builder gets the application context, not an Activity, so the window is typed as
			// a system alert in order to be shown without an Activity token.
			updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			updateDialog.setCanceledOnTouchOutside(false);
		}
		// Keeps a repeated MSG_HAS_UPDATE from re-showing a dialog that is already visible.
		if(!updateDialog.isShowing()) updateDialog.show();
	}
	
	/**
	 * Builds a new progress dialog on each call; it ignores Back and outside touches, so only its
	 * Cancel button closes it. Each call also starts another download thread.
	 */
	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				context.getApplicationContext());
		builder.setTitle(R.string.soft_updating);
		View v = LayoutInflater.from(context.getApplicationContext()).inflate(
				R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel,
				new CancelDownloadListener(this));
		progressDialog = builder.create();
		progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

		startDownload();
	}
	
	private synchronized void startDownload() {
		new ApkDownloadThread().start();
	}
	
	final void installApk() {
		Log.i("delta", "installApk");
		// The path must match the one ApkDownloadThread writes; when the file is missing this does
		// nothing.
		File appFile = new File(downloadDir, "OrbitCustomer.apk");
		if (appFile.exists()) {
			// An APK whose signer set differs from the installed app is deleted and reported as a
			// download error instead of being installed.
			if (!hasInstalledSignature(appFile)) {
				appFile.delete();
				handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
				return;
			}
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(
					Uri.parse("file://" + appFile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(install);
		}
	}

	private boolean hasInstalledSignature(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null
				|| archiveInfo.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			// The set comparison ignores order and duplicates; an unreadable archive, an empty
			// signature list on either side, or a lookup failure all count as a mismatch.
			return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Exposes the outer instance as updater so the callback can write the parsed fields and reach
	 * the handler.
	 */
	class VersionRequestThread extends Thread {
		
		// outer instance, used by the response callback
		final UpdateChecker updater = UpdateChecker.this;

		private UpdateReqInfo requestInfo;

		public VersionRequestThread(UpdateReqInfo requestInfo) {
			this.requestInfo = requestInfo;
		}

		@Override
		public void run() {
			String url = "https://update-server.example:18080/isccloud/v1/app/version";
			// The body is the request info serialised by Gson; VersionResponseCallback receives
			// the outcome.
			OkHttpUtils.postString().url(url)
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.content(new Gson().toJson(requestInfo))
					.build()
					.execute(new VersionResponseCallback(this));             
		}
	}


	/**
	 * Static form of readVersionCode for callers without an instance; returns 0 on lookup failure.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}


	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only when the package lookup fails.
		return "";
	}

	/**
	 * Downloads downloadUrl into downloadDir on external storage, posting MSG_PROGRESS after every
	 * read, then MSG_DOWNLOAD_DONE once at end of stream, or a single error message.
	 */
	private class ApkDownloadThread extends Thread{
		@Override
		public void run() {
			try {
				String sdcard = Environment.getExternalStorageState();
				// When storage is not mounted no message is sent, and the thread only dismisses
				// the dialog at the end.
				if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
					String path = Environment.getExternalStorageDirectory()+"/";

					downloadDir = path + "delta/download";
					URL url = new URL(downloadUrl);

					DefaultHttpClient httpClient = new DefaultHttpClient();

					// 30 * 1000 ms gives 30 s for connecting and 30 s between socket reads.
					httpClient.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 30 * 1000);
					httpClient.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT, 30 * 1000);

					// url.getPort() is -1 when the URL names no port, which AuthScope treats as
					// any port.
					AuthScope authScope = new AuthScope(url.getHost(),
							url.getPort());
					UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(
							"YOUR_USERNAME", "YOUR_PASSWORD");
					httpClient.getCredentialsProvider().setCredentials(
							authScope, credentials);

					HttpGet httpGet = new HttpGet(downloadUrl);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					Log.i("delta", "StatusCode == " + httpResponse.getStatusLine().getStatusCode());
					// Any status other than 200 is reported as server unavailable.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = httpResponse.getEntity();
						long filesize = entity.getContentLength();
						
						InputStream is = entity.getContent();
						File dir = new File(downloadDir);
						if(!dir.exists()){
				            dir.mkdirs();
				        }
						
						File file = new File(downloadDir, "OrbitCustomer.apk");
						FileOutputStream fos = new FileOutputStream(file);
						
						int count = 0;
						byte[] buffer = new byte[1024];
						do {
							int numread = is.read(buffer);
							Log.i("delta", "numread == " + numread);
							// read returns -1 at end of stream; the clamp keeps count from
							// dropping by one.
							count += Math.max(numread, 0);
							Log.i("delta", "count == " + count);
							if (filesize > 0) { // 服务器没给长度 (-1) 时不算进度
								// E.g. 512000 of 1024000 bytes gives 50; with a length of -1 the
								// progress stays where it was.
								downloadProgress = (int) (((float) count / filesize) * 100);
							}

							handler.sendEmptyMessage(MSG_PROGRESS);

							// End of stream is detected before writing, so the -1 read is never
							// passed to write.
							if (numread <= 0) {
								handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
								break;
							}
							fos.write(buffer, 0, numread);
						} while (!cancelled);// 点击取消停止更新

						// After a cancel the connection manager is shut down, releasing the
						// connection without reading the rest of the body.
						if(cancelled)
							httpClient.getConnectionManager().shutdown();

						fos.close();
						is.close();
					} else {
						handler.sendEmptyMessage(MSG_SERVER_UNAVAILABLE);
					}
				}
			} catch (MalformedURLException e) {
				handler.sendEmptyMessage(MSG_URL_ERROR);
				e.printStackTrace();
			} catch (IOException e) {
				handler.sendEmptyMessage(MSG_IO_ERROR);

				e.printStackTrace();
			}

			// Runs after success, failure or cancel alike; the error cases in UpdateHandler also
			// dismiss it if it is set.
			progressDialog.dismiss();
		}
	}

}
