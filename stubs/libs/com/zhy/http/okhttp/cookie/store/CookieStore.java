// Stand-in for okhttputils' CookieStore: where CookieJarImpl keeps its cookies.
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

	void add(HttpUrl url, List<Cookie> cookies);

	/** The unexpired cookies whose path the url's path starts with. */
	List<Cookie> get(HttpUrl url);
}
