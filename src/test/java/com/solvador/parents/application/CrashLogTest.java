/*
 * Checks MyApplication's crash handler in two steps. An exception thrown on a new thread must end
 * up in a .txt file in the log directory with its message and a stack frame from this class.
 * Called directly on a new MyApplication, the handler must then pass the same throwable on to the
 * process's default handler. The test swaps in its own default handler for that step and restores
 * the previous one afterwards.
 */
package com.solvador.parents.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 崩溃日志: 线程上没人接的异常写进外部存储下的日志文件, 再交给原先的默认处理器. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

	@Test
	public void uncaughtExceptionOnAThreadIsWrittenToTheCrashLog() throws Exception {
		// The nanosecond suffix makes the message unique, so older log contents cannot satisfy the
		// check.
		String marker = "崩溃测试-" + System.nanoTime();
		Thread thread = new Thread(() -> {
			throw new IllegalStateException(marker);
		});
		thread.start();
		// The uncaught-exception handler runs on the dying thread before it ends, so after join
		// the log has been written. The 10-second cap only limits a hang.
		thread.join(10000);
		// 日志目录在类加载时定下 (外部存储下 Sigma/Parentslogs/), Robolectric 每个测试的外部存储目录不同
		Field logDir = MyApplication.class.getDeclaredField("logDir");
		// logDir is a private static field, read by reflection with a null receiver.
		logDir.setAccessible(true);
		File dir = new File((String) logDir.get(null));
		String log = "";
		// The log file name is not known here, so every .txt file in the directory is read and
		// joined.
		for (File f : dir.listFiles((d, name) -> name.endsWith(".txt"))) {
			log += new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		}
		assertTrue(log, log.contains("java.lang.IllegalStateException: " + marker));
		// The thrown exception comes from the lambda in this class, so its stack trace names this
		// class.
		assertTrue(log, log.contains("at " + CrashLogTest.class.getName()));

		// 写完日志再交给原先的默认处理器 (系统的那个结束进程)
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> passedOn = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		Throwable crash = new IllegalStateException(marker);
		try {
			new MyApplication().crashHandler.uncaughtException(Thread.currentThread(), crash);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(installed);
		}
		// Throwable equality is identity, so this checks that exactly one throwable, the very same
		// instance, was passed on.
		assertEquals(Arrays.asList(crash), passedOn);
	}
}
