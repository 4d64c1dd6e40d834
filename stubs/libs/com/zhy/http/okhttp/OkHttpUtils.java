// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), which no registry serves: the entry
// point the app builds its requests from. The requests run on OkHttp.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

	private static OkHttpClient client;

	public static void initClient(OkHttpClient okHttpClient) {
		client = okHttpClient;
	}

	static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostStringBuilder postString() {
		return new PostStringBuilder();
	}
}
