// Stand-in for okhttputils' string POST builder (OkHttpUtils.postString()): url, media type, body.
package com.zhy.http.okhttp;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {

	private String url;
	private MediaType mediaType;
	private String content;

	public PostStringBuilder url(String url) {
		this.url = url;
		return this;
	}

	public PostStringBuilder mediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	public PostStringBuilder content(String content) {
		this.content = content;
		return this;
	}

	/**
	 * With no media type set, the body goes without a Content-Type here, unlike okhttputils, which
	 * falls back to text/plain.
	 */
	public RequestCall build() {
		return new RequestCall(new Request.Builder().url(url)
				.post(RequestBody.create(mediaType, content)).build());
	}
}
