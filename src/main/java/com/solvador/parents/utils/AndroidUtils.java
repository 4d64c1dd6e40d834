/*
 * Static helpers that go through the application object from MyApplication. They convert between
 * dp and px, post work to the shared main-thread Handler, read resources, and check or switch to
 * the main thread. Every method looks up the application context or handler on each call, so
 * MyApplication must be initialised before any of them is used.
 */
package com.solvador.parents.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.solvador.parents.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class AndroidUtils {

	/**
	 * Five opaque colours, since Color.rgb fixes alpha at 255.
	 */
	public static final int[] paletteColors = new int[] {
			Color.rgb(255, 127, 80), Color.rgb(135, 206, 250),
			Color.rgb(218, 112, 214), Color.rgb(140, 234, 255),
			Color.rgb(255, 140, 157) };

	public static Context getAppContext() {
		return MyApplication.getAppInstance();
	}

	public static Thread getMainThread() {
		return MyApplication.getMainThread();
	}

	public static long getMainThreadId() {
		return MyApplication.getMainThreadId();
	}

	/**
	 * dp转px
	 */
	public static int dpToPx(int dp) {
		float density = getAppContext().getResources().getDisplayMetrics().density;

		// Adding 0.5 before the int cast rounds to nearest for non-negative results, e.g. 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5 px.
		int px = (int) (dp * density + 0.5f);
		return px;

	}

	/**
	 * px转dp
	 */
	public static int pxToDp(int px) {
		float density = getAppContext().getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 5 px at density 1.5 gives 3.33 + 0.5, truncated to 3 dp.
		int dp = (int) (px / density + 0.5f);
		return dp;
	}

	public static Handler getMainHandler() {
		return MyApplication.getMainHandler();
	}

	/**
	 * 延时在主线程执行runnable
	 */
	public static boolean postDelayed(Runnable runnable, long delayMillis) {
		return getMainHandler().postDelayed(runnable, delayMillis);
	}

	/**
	 * 在主线程执行runnable
	 */
	public static boolean post(Runnable runnable) {
		return getMainHandler().post(runnable);
	}

	/**
	 * 从主线程移除任务
	 */
	public static void removeCallbacks(Runnable runnable) {
		getMainHandler().removeCallbacks(runnable);
	}

	/**
	 * 得到一个布局View
	 */
	public static View inflateLayout(int layoutId) {
		// With a null root the view is not attached to a parent and its root layout params from
		// XML are not applied, so the caller must add it to a parent.
		return LayoutInflater.from(getAppContext()).inflate(layoutId, null);
	}

	public static Resources getResources() {
		return getAppContext().getResources();
	}

	public static String getString(int resId) {
		return getResources().getString(resId);
	}

	public static String[] getStringArray(int resId) {
		return getResources().getStringArray(resId);
	}

	public static int getDimensionPixelSize(int resId) {
		return getResources().getDimensionPixelSize(resId);
	}

	public static Drawable getDrawable(int resId) {
		return getResources().getDrawable(resId);
	}

	public static int getColor(int resId) {
		return getResources().getColor(resId);
	}

	public static ColorStateList getColorStateList(int resId) {
		return getResources().getColorStateList(resId);
	}

	/**
	 * 判断当前线程是否为Android的主线程
	 */
	public static boolean isMainThread() {
		// Compares the calling thread's kernel id with the stored main-thread id, so the stored
		// value must also come from Process.myTid() on the main thread.
		return android.os.Process.myTid() == getMainThreadId();
	}

	/**
	 * 在主线程执行Runable
	 */
	public static void runOnUiThread(Runnable runnable) {
		// On the main thread the runnable runs at once, before this returns; on any other thread
		// it is only queued, so callers cannot assume it has run.
		if (isMainThread()) {
			runnable.run();
		} else {
			post(runnable);
		}
	}
	
	public static String[] toStringArray(List<String> strList) {
		return strList.toArray(new String[strList.size()]);
	}
	
	/**
	 * 根据资源Id返回字符串数组的List
	 */
	public static List<String> getStringList(int resId) {
		String[] str = getResources().getStringArray(resId);
		List<String> strList = new ArrayList<String>();
		for (int i = 0; i < str.length; i++) {
			strList.add(str[i]);
		}
		return strList;
	}
}
