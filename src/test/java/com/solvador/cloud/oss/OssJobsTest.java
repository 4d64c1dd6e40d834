/*
 * Tests OSS object round trips with a client built from the STS credentials that login stores in
 * UserSession. Each test logs in and uploads or appends bytes through OssObjectUploader. It then
 * runs the main looper until OssObjectLoader reads back matching bytes, and checks the copy
 * written under AppConstants.DOWNLOAD_DIR. The async cases also read Robolectric's ShadowLog for
 * the loader's progress and error lines. The last test builds a second client with a key id that
 * login never handed out, and checks that its upload is refused and its reads do not return the
 * stored bytes.
 */
package com.solvador.cloud.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.solvador.parents.AppRun;
import com.solvador.parents.activity.MainActivity;
import com.solvador.parents.config.AppConstants;
import com.solvador.parents.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** OSS 读写: 用 gettoken 发的凭证建客户端 (同 MyFragment), 经 OssObjectUploader 上传/追加, 经 OssObjectLoader 读回. */
@RunWith(RobolectricTestRunner.class)
public class OssJobsTest {

	/**
	 * Drains callbacks still in flight, so a slow OSS reply does not run during the next test.
	 */
	@After
	public void settle() {
		AppRun.settle();
	}
	static final String BUCKET = "solvador-resource";

	/** 登录, 等主界面取到 STS 凭证, 照 MyFragment 的样子建客户端. */
	private static OSS loginClient() {
		MainActivity main = AppRun.login("13800000001", "123456");
		// The token arrives after MainActivity opens, so the client is built only once it is
		// non-null. The key id and secret are read after the same wait.
		AppRun.idleUntil("STS 凭证", () -> UserSession.getSecurityToken(main) != null);
		return client(main, UserSession.getAccessKeyId(main), UserSession.getAccessKeySecret(main),
				UserSession.getSecurityToken(main));
	}

	private static OSS client(Context context, String id, String secret, String token) {
		ClientConfiguration conf = new ClientConfiguration();
		// 15 s connect and socket timeouts with two retries. A request that hangs fails the test
		// at the surrounding idleUntil limit.
		conf.setConnectionTimeout(15 * 1000);
		conf.setSocketTimeout(15 * 1000);
		conf.setMaxErrorRetry(2);
		return new OSSClient(context.getApplicationContext(), "https://oss-cn-qingdao.aliyuncs.com",
				new OSSStsTokenCredentialProvider(id, secret, token), conf);
	}

	private static byte[] bytes(String prefix, int n) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			// Repeats the prefix and adds one to each byte every 97 positions, so later blocks
			// differ from earlier ones. For prefix "put", index 100 takes 'u' (100 % 3 = 1) plus
			// 1, giving 'v'.
			b[i] = (byte) (prefix.charAt(i % prefix.length()) + i / 97);
		}
		return b;
	}

	private static String key(String name) {
		// The nanoTime suffix makes keys differ between runs, so an object left from an earlier
		// run cannot pass a read-back check.
		return "jobs-c/" + name + "-" + System.nanoTime();
	}

	private static byte[] read(File f) {
		try {
			// A missing or unreadable file gives null, which never equals real data in
			// Arrays.equals or assertArrayEquals.
			return f.exists() ? Files.readAllBytes(f.toPath()) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** 读取进度日志里各次读到的字节数之和. */
	private static int bytesRead() {
		int sum = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("asyncGetObjectSample")) {
			if (item.msg.startsWith("read length: ")) {
				// 13 is the length of "read length: ", so the rest of the message is the byte
				// count.
				sum += Integer.parseInt(item.msg.substring(13));
			}
		}
		return sum;
	}

	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg != null && item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void putAndAppendedObjectsComeBackWhole() {
		OSS oss = loginClient();
		String putKey = key("put"), appendKey = key("append");
		byte[] put = bytes("put", 5000), first = bytes("first", 3000), second = bytes("second", 1500);
		new OssObjectUploader(oss, BUCKET, putKey).uploadAsync(put);
		OssObjectUploader appender = new OssObjectUploader(oss, BUCKET, appendKey);
		appender.appendAsync(first, 0);
		OssObjectLoader putLoader = new OssObjectLoader(oss, BUCKET, putKey);
		// The upload is asynchronous, so the object is reloaded until it comes back whole.
		// download also writes put.bin, which the next assert reads.
		AppRun.idleUntil("上传的对象读得回", () -> Arrays.equals(put, putLoader.download("put.bin")));
		assertArrayEquals(put, read(new File(AppConstants.DOWNLOAD_DIR, "put.bin")));
		OssObjectLoader appendLoader = new OssObjectLoader(oss, BUCKET, appendKey);
		AppRun.idleUntil("第一段追加", () -> Arrays.equals(first, appendLoader.download("append.bin")));
		// The position is the current object length, 3000, so the second part starts right after
		// the first. It is sent only after the first append reads back whole.
		appender.appendAsync(second, first.length);
		// The expected object is the two parts joined: 4500 bytes, first at 0..2999 and second at
		// 3000..4499.
		byte[] whole = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, whole, first.length, second.length);
		AppRun.idleUntil("第二段追加", () -> Arrays.equals(whole, appendLoader.download("append.bin")));
		// downloadAsync returns the bytes and also writes append-async.bin, so both copies are
		// compared.
		assertArrayEquals(whole, appendLoader.downloadAsync("append-async.bin"));
		assertArrayEquals(whole, read(new File(AppConstants.DOWNLOAD_DIR, "append-async.bin")));
	}

	@Test
	public void asyncLoadsWriteTheFileAndReadOnlyTheFirstHundredBytes() {
		OSS oss = loginClient();
		String key = key("async");
		byte[] data = bytes("async", 4500);
		new OssObjectUploader(oss, BUCKET, key).uploadAsync(data);
		OssObjectLoader loader = new OssObjectLoader(oss, BUCKET, key);
		AppRun.idleUntil("上传的对象读得回", () -> Arrays.equals(data, loader.download("async-sync.bin")));
		loader.downloadToFileAsync("async-file.bin");
		AppRun.idleUntil("异步下载写成文件", () -> Arrays.equals(data, read(new File(AppConstants.DOWNLOAD_DIR, "async-file.bin"))));
		loader.fetchFirstBytesAsync();
		// Waits for the loader's completion line. The summed read lengths must then be exactly
		// 100, although the object holds 4500 bytes.
		AppRun.idleUntil("只读前 100 字节", () -> logged("asyncGetObjectSample", "download success."));
		assertEquals(100, bytesRead());
	}

	@Test
	public void keyIdNotIssuedByGettokenIsRefused() {
		OSS oss = loginClient();
		Context context = RuntimeEnvironment.getApplication();
		// Same secret and token as the real login, but a key id the token service never issued.
		OSS forged = client(context, "STS.notissued", UserSession.getAccessKeySecret(context),
				UserSession.getSecurityToken(context));
		String key = key("forged");
		new OssObjectUploader(forged, BUCKET, key).uploadAsync(bytes("forged", 300));
		AppRun.idleUntil("伪造的上传被拒", () -> logged("ErrorCode", "InvalidAccessKeyId"));
		// NoSuchKey must not be logged yet, so its appearance after the next read comes from that
		// read and not from the forged upload.
		assertFalse(logged("ErrorCode", "NoSuchKey"));
		assertNull(new OssObjectLoader(oss, BUCKET, key).download("forged.bin"));
		assertTrue("没有存下对象", logged("ErrorCode", "NoSuchKey"));
		assertNull(new OssObjectLoader(oss, BUCKET, key).downloadAsync("forged-async.bin"));
		String avatar = "1001_20260101";
		byte[] png = new OssObjectLoader(oss, BUCKET, avatar).download("avatar.bin");
		// A known object is read first with the real client. Bytes 1 to 3 of a PNG signature are
		// 'P', 'N', 'G'.
		assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
		// Deleting any earlier file lets the exists check below prove that the forged read wrote
		// nothing.
		new File(AppConstants.DOWNLOAD_DIR, "avatar-forged.bin").delete();
		assertFalse(Arrays.equals(png, new OssObjectLoader(forged, BUCKET, avatar).download("avatar-forged.bin")));
		assertFalse(new File(AppConstants.DOWNLOAD_DIR, "avatar-forged.bin").exists());
	}
}
