// Stand-in for okhttputils' StringCallback: receives the answer body as text. Callers override
// either onResponse(Object, int) or onResponse(String, int); the Object form hands on to the String form.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

	public abstract void onError(Call call, Exception e, int id);

	public void onResponse(Object response, int id) {
		onResponse((String) response, id);
	}

	public void onResponse(String response, int id) {
	}
}
