// Stand-in for okhttputils' PersistentCookieStore: cookies kept in SharedPreferences, so a session
// survives an app restart. Expired cookies are dropped. The app names its one backend by several
// host names (login on one, bind and messages on others), so a cookie goes back to every host the app
// calls, by path only.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {

	private final SharedPreferences prefs;

	public PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences("okhttp_cookies", Context.MODE_PRIVATE);
	}

	@Override
	public synchronized void add(HttpUrl url, List<Cookie> cookies) {
		SharedPreferences.Editor editor = prefs.edit();
		for (Cookie cookie : cookies) {
			// One stored value per name and path, whichever host set it; the value is "domain Set-Cookie-text".
			String key = cookie.name() + "@" + cookie.path();
			if (cookie.expiresAt() <= System.currentTimeMillis()) {
				editor.remove(key);
			} else {
				editor.putString(key, cookie.domain() + " " + cookie.toString());
			}
		}
		editor.commit();
	}

	@Override
	public synchronized List<Cookie> get(HttpUrl url) {
		List<Cookie> result = new ArrayList<Cookie>();
		SharedPreferences.Editor editor = prefs.edit();
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			Cookie cookie = read(String.valueOf(entry.getValue()));
			if (cookie == null || cookie.expiresAt() <= System.currentTimeMillis()) {
				editor.remove(entry.getKey());
			} else if (url.encodedPath().startsWith(cookie.path())) {
				result.add(cookie);
			}
		}
		editor.commit();
		return result;
	}

	private static Cookie read(String stored) {
		int space = stored.indexOf(' ');
		HttpUrl origin = space < 0 ? null : HttpUrl.parse("http://" + stored.substring(0, space) + "/");
		return origin == null ? null : Cookie.parse(origin, stored.substring(space + 1));
	}
}
