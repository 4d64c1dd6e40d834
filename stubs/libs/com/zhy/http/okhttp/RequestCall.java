// Stand-in for okhttputils' RequestCall: runs the built request on OkHttp and delivers the answer to
// the callback on the main looper. A non-2xx answer is an error.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

	/**
	 * Every callback gets id 0, whereas the library passes the id set on the builder.
	 */
	private static final int ID = 0;

	private final Request request;

	RequestCall(Request request) {
		this.request = request;
	}

	public void execute(final StringCallback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				main.post(() -> callback.onError(call, e, ID));
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try {
					final String body = response.body().string();
					if (response.isSuccessful()) {
						main.post(() -> callback.onResponse(body, ID));
					} else {
						final IOException e = new IOException("HTTP " + response.code() + " for " + request.url());
						main.post(() -> callback.onError(call, e, ID));
					}
				} catch (final IOException e) {
					main.post(() -> callback.onError(call, e, ID));
				} finally {
					response.close();
				}
			}
		});
	}
}
