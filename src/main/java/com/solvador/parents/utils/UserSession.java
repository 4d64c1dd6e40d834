package com.solvador.parents.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvador.parents.config.AppConstants;

/**
 * 登录会话：每个值存在 SharedPreferences（AppConstants.SHARED_PREFS_NAME）里 AppConstants 的一个 key 下。
 * 调用处用几个名字读的同一个值只存一份：家长的登录手机号、绑定学生的 id（卡号）等。
 * 字符串没有存过时为 ""。
 */
public class UserSession {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(AppConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	/**
	 * null 删除这个值
	 */
	private static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	private static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	/* 家长的登录手机号 */
	public static void saveUsername(Context context, String phone) {
		putString(context, AppConstants.LOGIN_NAME_KEY, phone);
	}

	public static String getUsername(Context context) {
		return getString(context, AppConstants.LOGIN_NAME_KEY);
	}

	public static String getPhone(Context context) { return getUsername(context); }

	public static String getPhoneNumber(Context context) { return getUsername(context); }

	public static String getUserLoginId(Context context) { return getUsername(context); }

	public static void savePassword(Context context, String password) {
		putString(context, AppConstants.LOGIN_PWD_KEY, password);
	}

	public static String getPassword(Context context) {
		return getString(context, AppConstants.LOGIN_PWD_KEY);
	}

	/* 绑定学生的 id（即卡号） */
	public static void setRelationId(Context context, String studentId) {
		putString(context, AppConstants.RELATION_ID_KEY, studentId);
	}

	public static String getUserId(Context context) {
		return getString(context, AppConstants.RELATION_ID_KEY);
	}

	public static void setStudentName(Context context, String name) {
		putString(context, AppConstants.STUDENT_NAME_KEY, name);
	}

	public static String getStudentName(Context context) {
		return getString(context, AppConstants.STUDENT_NAME_KEY);
	}

	public static void setGradeName(Context context, String gradeName) {
		putString(context, AppConstants.STUDENT_GRADE_KEY, gradeName);
	}

	public static String getGrade(Context context) {
		return getString(context, AppConstants.STUDENT_GRADE_KEY);
	}

	public static void setClassesName(Context context, String classesName) {
		putString(context, AppConstants.STUDENT_CLASS_KEY, classesName);
	}

	public static String getClazz(Context context) {
		return getString(context, AppConstants.STUDENT_CLASS_KEY);
	}

	public static void setSchoolId(Context context, String schoolId) {
		putString(context, AppConstants.SCHOOL_ID_KEY, schoolId);
	}

	public static String getSchoolId(Context context) {
		return getString(context, AppConstants.SCHOOL_ID_KEY);
	}

	public static void setGradeId(Context context, String gradeId) {
		putString(context, AppConstants.GRADE_ID_KEY, gradeId);
	}

	public static String getGradeId(Context context) {
		return getString(context, AppConstants.GRADE_ID_KEY);
	}

	public static void setClassesId(Context context, String classesId) {
		putString(context, AppConstants.CLASS_ID_KEY, classesId);
	}

	public static String getClassesId(Context context) {
		return getString(context, AppConstants.CLASS_ID_KEY);
	}

	/**
	 * 登录和绑定返回的学校服务器地址不带结尾的 "/"
	 */
	public static void setServerUrl(Context context, String serverUrl) {
		putString(context, AppConstants.SERVER_URL_KEY, serverUrl);
	}

	/**
	 * 以 "/" 结尾，调用处直接接 "v1/parent/..."
	 */
	public static String getServerUrl(Context context) {
		String url = prefs(context).getString(AppConstants.SERVER_URL_KEY, AppConstants.SERVER_URL_DEFAULT);
		return url.endsWith("/") ? url : url + "/";
	}

	public static String getBaseUrl(Context context) { return getServerUrl(context); }

	public static void setLoggedIn(Context context, boolean loggedIn) {
		putBoolean(context, AppConstants.LOGIN_EXIT_KEY, loggedIn);
	}

	public static boolean isLoggedIn(Context context) {
		return getBoolean(context, AppConstants.LOGIN_EXIT_KEY, false);
	}

	public static void setBound(Context context, boolean bound) {
		putBoolean(context, AppConstants.BIND_FLAG_KEY, bound);
	}

	public static boolean isBound(Context context) {
		return getBoolean(context, AppConstants.BIND_FLAG_KEY, false);
	}

	public static void setFirstStart(Context context, boolean firstStart) {
		putBoolean(context, AppConstants.FIRST_LOGIN_KEY, firstStart);
	}

	public static boolean isFirstStart(Context context) {
		return getBoolean(context, AppConstants.FIRST_LOGIN_KEY, true);
	}

	/**
	 * 没有地方关闭自动登录，所以一直是 true
	 */
	public static boolean isAutoLogin(Context context) {
		return getBoolean(context, AppConstants.AUTO_LOGIN_KEY, true);
	}

	/* 登录返回的 activeFlag：已绑定学生，推送才设置标签和别名 */
	public static void setActiveFlag(Context context, boolean active) {
		putBoolean(context, AppConstants.ACTIVE_FLAG_KEY, active);
	}

	public static boolean isPushEnabled(Context context) {
		return getBoolean(context, AppConstants.ACTIVE_FLAG_KEY, false);
	}

	public static void setReadForced(Context context, boolean readForced) {
		putBoolean(context, AppConstants.FORCE_READER_FLAG_KEY, readForced);
	}

	/* OSS 的 STS 临时凭证 */
	public static void setAccessKeyId(Context context, String accessKeyId) {
		putString(context, AppConstants.ACCESS_KEY_ID, accessKeyId);
	}

	public static String getAccessKeyId(Context context) {
		return getString(context, AppConstants.ACCESS_KEY_ID);
	}

	public static void setAccessKeySecret(Context context, String accessKeySecret) {
		putString(context, AppConstants.ACCESS_KEY_SECRET, accessKeySecret);
	}

	public static String getAccessKeySecret(Context context) {
		return getString(context, AppConstants.ACCESS_KEY_SECRET);
	}

	public static void setSecurityToken(Context context, String securityToken) {
		putString(context, AppConstants.SECURITY_TOKEN, securityToken);
	}

	public static String getSecurityToken(Context context) {
		return getString(context, AppConstants.SECURITY_TOKEN);
	}

	public static void setCurrentTime(Context context, String time) {
		putString(context, AppConstants.CHECK_TIME_KEY, time);
	}

	public static void setCurrentDate(Context context, String date) {
		putString(context, AppConstants.CHECK_WEEK_KEY, date);
	}

	/**
	 * 退出登录：清掉会话，只留登录手机号、密码和首次启动标记
	 */
	public static void clearSession(Context context) {
		String username = getUsername(context);
		String password = getPassword(context);
		boolean firstStart = isFirstStart(context);
		prefs(context).edit().clear()
				.putString(AppConstants.LOGIN_NAME_KEY, username)
				.putString(AppConstants.LOGIN_PWD_KEY, password)
				.putBoolean(AppConstants.FIRST_LOGIN_KEY, firstStart).apply();
	}
}
