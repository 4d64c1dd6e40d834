/*
 * Sets up process-wide state when the app starts: static references to the application object and
 * the main thread's Handler, Looper, Thread and thread id, an Activity list, a crash handler, the
 * Universal Image Loader singleton, and the OkHttpUtils client with persistent cookies. The static
 * getters return null or zero until onCreate has run. Uncaught exceptions reach saveCrashLog
 * through CrashHandler, which writes the stack trace to a log folder on external storage before
 * the previous default handler runs.
 */
package com.solvador.parents.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 主应用程序类
 */
public class MyApplication extends Application {

	/**
	 * Both static references are set to this same object in onCreate, so getInstance and
	 * getAppInstance return the same value.
	 */
	private static MyApplication instance;
	private static MyApplication appInstance;
	// 主线程Handler
	private static Handler mainHandler;
	// 主线程
	private static Thread mainThread;
	// 主线程ID
	private static int mainThreadId;
	// 主线程Looper对象
	private static Looper mainLooper;
	/**
	 * Built when the application object is constructed, before onCreate installs it as the
	 * default, so the previous handler that CrashHandler captures is the one that was in place
	 * before this app's handler.
	 */
	Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);
	public ArrayList<Activity> activityStack;
	public List<String> pendingUrls;

	/***
	 * 异常信息存储文件夹
	 */
	private static final String logDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Sigma/Parentslogs/";
	/**
	 * 异常信息存储文件名称
	 */
	private static final String logFileName = formatTimestamp() + ".txt";
	public static int counter = 1;
	/**
	 * 主界面当前的页签，FragmentFactory.onFragmentSelected 写入：1 消息，2 荣誉榜
	 */
	public static int initState;
	public static final List<String> syncStrings = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onCreate() {
		super.onCreate();
		appInstance = this;
		// Created on the thread that runs onCreate, which is the main thread, so this Handler
		// posts to the main Looper.
		mainHandler = new Handler();
		mainLooper = getMainLooper();
		mainThread = Thread.currentThread();
		// Process.myTid gives the kernel thread id, which is a different number from Thread.getId.
		mainThreadId = android.os.Process.myTid();
		instance = this;

		initImageLoader(this);
		/* 初始化activity栈 */
		activityStack = new ArrayList<Activity>();
		pendingUrls = new ArrayList<String>();
		// Replaces the default handler for every thread; CrashHandler writes the log and then
		// passes the exception on to the previous handler.
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);

		// http okhttp客户端初始化 定制 cookie connect read时间等
		CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(
				getApplicationContext()));
		// Connect and read timeouts are 10000 ms, 10 seconds each; PersistentCookieStore keeps
		// cookies across app restarts.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.cookieJar(cookieJar)
				.connectTimeout(10000L,
						TimeUnit.MILLISECONDS)
				.readTimeout(10000L,
						TimeUnit.MILLISECONDS).build();
		// Registers this client as the one OkHttpUtils uses for later requests.
		OkHttpUtils.initClient(okHttpClient);
	}

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * Called once, when the class loads, to name the crash log file after the date and time in the
	 * device's default locale.
	 */
	private static String formatTimestamp() {
		final SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd_HH-mm-ss-sss", Locale.getDefault());
		return sdf.format(new Date());
	}

	/**
	 * Renders the stack trace into an in-memory stream, logs it, then appends it to the crash log
	 * file; IO failures are printed and not rethrown, so CrashHandler still goes on to the
	 * previous handler.
	 */
	protected void saveCrashLog(Throwable ex) {
		ByteArrayOutputStream bs = null;
		PrintStream printStream = null;
		String content = null;
		try {
			bs = new ByteArrayOutputStream();
			printStream = new PrintStream(bs);
			ex.printStackTrace(printStream);
			byte[] bytes = bs.toByteArray();
			content = new String(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (printStream != null) {
					printStream.close();
				}
				if (bs != null) {
					bs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Log.d("example", "崩溃信息\n" + content);
		File dir = new File(logDir);
		if (!dir.exists()) {
			dir.mkdirs(); // 创建文件夹
		}
		// logFileName is fixed when the class loads, so every crash in one process run goes into
		// the same file, and append mode below keeps the earlier traces.
		File file = new File(dir, logFileName);
		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file, true);
			try {
				fos.write(content.getBytes());
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static MyApplication getAppInstance() {
		return appInstance;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static Looper getUiLooper() {
		return mainLooper;
	}

	public static Thread getMainThread() {
		return mainThread;
	}

	public static int getMainThreadId() {
		return mainThreadId;
	}

	/**
	 * 初始化Universal Image Loader图片加载工具
	 * 
	 * @param context
	 */
	private void initImageLoader(final Context context) {
		// One fifth of the heap limit: with a 256 MB maxMemory, the memory cache gets 268435456 /
		// 5 = 53687091 bytes.
		int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 5L);

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				context);

		LruMemoryCache ramCache = new LruMemoryCache(memCacheSize);
		builder.memoryCache(ramCache);

		// The disk cache is configured only when external storage is mounted; otherwise the
		// builder keeps its own default.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String cacheDirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ getPackageName()
					+ File.separator + "sigmaPhotocach";

			File cacheFile = new File(cacheDirPath);
			if (!cacheFile.exists() || !cacheFile.isDirectory()) {
				cacheFile.mkdirs();
			}
			LruDiscCache diskCache = null;
			try {
				// Caps the disk cache at 20971520 bytes (20 MiB) and names cached files by an MD5
				// hash; if construction throws, no disk cache is set on the builder.
				diskCache = new LruDiscCache(cacheFile,
						new Md5FileNameGenerator(), 20971520);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (diskCache != null) {
				builder.diskCache(diskCache);
			}
		}

		// Keeps only one decoded size of each image in memory rather than one per target size.
		builder.denyCacheImageMultipleSizesInMemory();
		// LIFO loads the most recently requested images first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.threadPoolSize(4);
		// Priority 3 (NORM_PRIORITY 5 minus 2) keeps the four loader threads below normal-priority
		// work.
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		ImageLoaderConfiguration config = builder.build();
		ImageLoader.getInstance().init(config);
	}
}
