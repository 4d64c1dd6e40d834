// Stand-in for okhttputils' GET request builder (OkHttpUtils.get()): url and query parameters.
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {

	private String url;
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public GetBuilder url(String url) {
		this.url = url;
		return this;
	}

	/** A null value is left out of the query. */
	public GetBuilder addParams(String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
		return this;
	}

	public RequestCall build() {
		HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.addQueryParameter(param.getKey(), param.getValue());
		}
		return new RequestCall(new Request.Builder().url(builder.build()).get().build());
	}
}
