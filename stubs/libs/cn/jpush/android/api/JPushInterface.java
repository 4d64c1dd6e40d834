// Stand-in for JPush's JPushInterface (cn.jpush.android.api), a push service no registry serves. It
// keeps whether push runs and the alias and tags set (static getters for tests), and answers each
// setAliasAndTags with code 0 on the main looper. The names a push receiver reads are below.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

	private static boolean debugMode;
	private static boolean started;
	private static String alias;
	private static Set<String> tags;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		started = true;
	}

	public static void resumePush(Context context) {
		started = true;
	}

	public static void stopPush(Context context) {
		started = false;
	}

	/** The service's activity statistics: nothing to keep here. */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** A null alias or null tags leaves that value as it was. */
	public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
			final TagAliasCallback callback) {
		if (newAlias != null) {
			alias = newAlias;
		}
		if (newTags != null) {
			tags = new LinkedHashSet<String>(newTags);
		}
		if (debugMode) {
			Log.d("JPush", "alias " + alias + ", tags " + tags);
		}
		if (callback != null) {
			// This always answers code 0 without reaching any push service, whereas the library
			// can report failure codes.
			new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, newAlias, newTags));
		}
	}

	public static boolean isPushStarted() {
		return started;
	}

	public static String getAlias() {
		return alias;
	}

	public static Set<String> getTags() {
		return tags;
	}
}
