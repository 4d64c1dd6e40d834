/*
 * Exercises HistoryDbHelper, the singleton store of received messages filtered by phone and
 * student id. Each test clears the singleton by reflection first and closes the helper afterwards.
 * Tests insert TransMessageInfo rows built by msg and read them back through the page,
 * latest-per-type and last-time queries. The upgrade test writes an old version 1 or 2 schema with
 * a separate SQLiteOpenHelper and then lets HistoryDbHelper open the same file. The last test
 * shows the SD-card context wrapper refusing to open a database when external storage is
 * unmounted.
 */
package com.solvador.parents.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.solvador.parents.model.TransMessageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 消息库: 分页新到旧, 每类最新一条, 最后入库时间, 重复 targetId 丢弃, 从版本 1 或 2 升级加 sender_id, 没有 SD 卡时 SD 卡库说明原因. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDbHelperTest {
	/**
	 * The account and student most rows belong to; one row under another student id checks the
	 * filter.
	 */
	static final String PHONE = "13800000001", STUDENT = "20260101";
	/**
	 * Set in freshStore for every test, including each round of the upgrade loop.
	 */
	Context context;

	/** 单例留着上一个测试的 context (每个测试的数据目录不同), 先清掉. */
	@Before
	public void freshStore() throws Exception {
		Field instance = HistoryDbHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the receiver passed to set is null.
		instance.set(null, null);
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void closeStore() {
		// Closing the helper releases the open database before the next test clears the singleton.
		HistoryDbHelper.getInstance(context).close();
	}

	private static TransMessageInfo msg(int targetId, String type, String time, String content) {
		TransMessageInfo m = new TransMessageInfo();
		m.setTargetId(targetId);
		m.setMessageType(type);
		m.setIndbtime(time);
		m.setContent(content);
		m.setSenderName("王老师");
		// The sender id is derived from the target id, so a check such as "T2" shows sender_id
		// round-tripping for message 2.
		m.setSenderId("T" + targetId);
		// An empty attachment list is given rather than leaving the field unset.
		m.setAccessoryUrls(new ArrayList<String>());
		return m;
	}

	private static List<String> contents(List<TransMessageInfo> list) {
		List<String> out = new ArrayList<String>();
		for (TransMessageInfo m : list) {
			out.add(m.getContent());
		}
		return out;
	}

	@Test
	public void pagesNewestFirstLatestPerTypeAndLastTime() {
		HistoryDbHelper store = HistoryDbHelper.getInstance(context);
		// Rows go in out of time order, with the 03-03 row inserted last, so the page order must
		// come from indbtime.
		store.insertHistoryMsg(msg(1, "03001", "2026-03-02 08:00:00", "校1"), PHONE, STUDENT);
		store.insertHistoryMsg(msg(2, "03001", "2026-03-04 08:00:00", "校3"), PHONE, STUDENT);
		store.insertHistoryMsg(msg(3, "03003", "2026-03-05 09:30:00", "班1"), PHONE, STUDENT);
		store.insertHistoryMsg(msg(4, "03001", "2026-03-03 08:00:00", "校2"), PHONE, STUDENT);
		// A newer row for another student that none of the queries below may return.
		store.insertHistoryMsg(msg(5, "03001", "2026-03-09 08:00:00", "别人的"), PHONE, "20260102");

		// Page 0 of size 2 holds the two newest rows of type 03001 for this student; page 1 holds
		// the third, "校1". The other student's row never appears.
		assertEquals(Arrays.asList("校3", "校2"), contents(store.queryMessagePage("03001", 2, 0, PHONE, STUDENT)));
		assertEquals(Arrays.asList("校1"), contents(store.queryMessagePage("03001", 2, 1, PHONE, STUDENT)));
		assertEquals("T2", store.queryMessagePage("03001", 2, 0, PHONE, STUDENT).get(0).getSenderId());

		assertEquals("校3", store.queryLatestMessage("03001", PHONE, STUDENT).getContent());
		assertEquals("班1", store.queryLatestMessage("03003", PHONE, STUDENT).getContent());
		// A type with no rows still yields an object, only with null content.
		assertNull(store.queryLatestMessage("03002", PHONE, STUDENT).getContent());

		// The last time is taken across all types: "班1" at 09:30 on 03-05 beats the 03001 rows,
		// and the other student's later row is excluded.
		assertEquals("2026-03-05 09:30:00", store.queryLastTime(PHONE, STUDENT));
		// An account with no rows gives null rather than an empty string.
		assertNull(store.queryLastTime("13800000002", STUDENT));
	}

	@Test
	public void repeatedTargetIdIsDropped() {
		HistoryDbHelper store = HistoryDbHelper.getInstance(context);
		store.insertHistoryMsg(msg(7, "03004", "2026-03-02 07:41:05", "到校"), PHONE, STUDENT);
		// The second row reuses target id 7 and is dropped, so the first content and its time
		// remain.
		store.insertHistoryMsg(msg(7, "03004", "2026-03-02 17:20:09", "重复"), PHONE, STUDENT);
		assertEquals(Arrays.asList("到校"), contents(store.queryMessagePage("03004", 10, 0, PHONE, STUDENT)));
		assertEquals("2026-03-02 07:41:05", store.queryLastTime(PHONE, STUDENT));
	}

	@Test
	public void upgradeFromVersionOneOrTwoAddsSenderId() throws Exception {
		// Each round clears the singleton and deletes the file, so both old versions start from an
		// empty database.
		for (int version = 1; version <= 2; version++) {
			freshStore();
			context.deleteDatabase(DbConstants.DB_NAME);
			upgradeAddsSenderId(version);
			HistoryDbHelper.getInstance(context).close();
		}
	}

	private void upgradeAddsSenderId(int version) {
		// This helper creates the old table, which has no sender_id column. Its onUpgrade stays
		// empty because the file is always new at that version.
		SQLiteOpenHelper before = new SQLiteOpenHelper(context, DbConstants.DB_NAME, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table history_msg(_id integer primary key autoincrement, phone text, userid text,"
						+ " accessory_urls text, content text, force_readflag integer, indbtime text, message_type text,"
						+ " sender_dutyname text, sender_name text, subject text, target_id integer unique, sender_pic text)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		ContentValues old = new ContentValues();
		old.put("phone", PHONE);
		old.put("userid", STUDENT);
		old.put("content", "旧消息");
		old.put("indbtime", "2026-03-01 08:00:00");
		old.put("message_type", "03002");
		// The old row uses target id 1 and the new message uses 2, since target_id is unique.
		old.put("target_id", 1);
		before.getWritableDatabase().insertOrThrow("history_msg", null, old);
		// The old helper is closed before HistoryDbHelper opens the file, which then sees the old
		// version and upgrades it.
		before.close();

		HistoryDbHelper store = HistoryDbHelper.getInstance(context);
		store.insertHistoryMsg(msg(2, "03002", "2026-03-02 08:00:00", "新消息"), PHONE, STUDENT);
		List<TransMessageInfo> page = store.queryMessagePage("03002", 10, 0, PHONE, STUDENT);
		// Old and new rows come back together newest first, so the upgrade kept the old data.
		assertEquals(Arrays.asList("新消息", "旧消息"), contents(page));
		assertEquals("T2", page.get(0).getSenderId());
		// The upgraded old row has no sender_id value.
		assertNull(page.get(1).getSenderId());
		assertEquals(3, store.getReadableDatabase().getVersion());
	}

	@Test
	public void sdCardStoreFailsWithTheReasonWhenNoCardIsMounted() {
		// External storage is reported as unmounted before the wrapper opens the database.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		try {
			// Opening must throw SQLiteException carrying the reason as its message.
			new SdCardContextWrapper(context).openOrCreateDatabase(DbConstants.DB_NAME, Context.MODE_PRIVATE, null);
			fail("没有 SD 卡也打开了");
		} catch (SQLiteException e) {
			assertEquals("SD卡不存在，请加载SD卡", e.getMessage());
		}
	}
}
