/*
 * Handles the reply to the version request. A failed call or a nonzero resultCode becomes
 * MSG_SERVER_TIMEOUT. A resultCode of 0 copies the marks, download URL and version code into the
 * checker, then runs its version comparison.
 */
package com.solvador.parents.utils;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.solvador.parents.model.UpdateRespInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class VersionResponseCallback extends StringCallback {
	
	final UpdateChecker.VersionRequestThread request;
	
	VersionResponseCallback(UpdateChecker.VersionRequestThread requestThread) {
		request = requestThread;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		Message msg = new Message();
		msg.what = UpdateChecker.MSG_SERVER_TIMEOUT; // version request failed
		request.updater.handler.sendMessage(msg);

	}

	@Override
	public void onResponse(String response, int id) {
		parseUpdateResponse(response, id);
		
	}

	public void parseUpdateResponse(String response, int id){
		Log.e("aaaa","onResponse：complete" +response);
		Gson gson = new Gson();
		UpdateRespInfo respInfo = gson.fromJson(response, UpdateRespInfo.class);
        if(respInfo.getResultCode() == 0){
        	request.updater.updateMarks = respInfo.getVersionInfo().getMarks();
        	request.updater.downloadUrl = respInfo.getVersionInfo().getUrl();
			String versionCode = respInfo.getVersionInfo().getCode();
			// A null code leaves serverVersionCode unchanged (0 on first run), so no update is
			// offered; a non-numeric code throws NumberFormatException.
			if(versionCode != null){
	        	request.updater.serverVersionCode = Integer.parseInt(versionCode);
			}
        	Log.e("update", "ok");
        	request.updater.checkUpdate();
        }else{
        	Message msg = new Message();
    		msg.what = UpdateChecker.MSG_SERVER_TIMEOUT; // version request failed
    		msg.obj = respInfo.getResultDesc();
    		request.updater.handler.sendMessage(msg);
        }
	}
}
