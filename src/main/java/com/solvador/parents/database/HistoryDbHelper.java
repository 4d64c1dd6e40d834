/*
 * Stores and reads messages in the history_msg table of a local SQLite database, scoped by the
 * phone and user id pair that each method takes. getInstance returns one lazily created helper.
 * SQLiteOpenHelper opens the database on the first getWritableDatabase or getReadableDatabase call
 * and runs onCreate or onUpgrade at that point. insertHistoryMsg flattens a TransMessageInfo into
 * a row, and the query methods read rows back ordered by the indbtime text, newest first.
 */
package com.solvador.parents.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solvador.parents.model.TransMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryDbHelper extends SQLiteOpenHelper {
	private static final String TAG = "DBHelper";
	private static HistoryDbHelper instance = null;

	/**
	 * Keeps the Context from the first call; later calls return the existing helper whatever
	 * context they pass.
	 */
	public static HistoryDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new HistoryDbHelper(context);
		}
		return instance;
	}

	private HistoryDbHelper(Context context) {
		super(context, DbConstants.DB_NAME, null, DbConstants.DB_VERSION);
		Log.i(TAG, "DBHelper");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 只有在创建数据库的时候才会调用到 回调函数
		createHistoryTable(db);
	}

	/**
	 * 创建历史消息表
	 */
	public void createHistoryTable(SQLiteDatabase db) {
		Log.i(TAG, "onCreateHisMsgInfo");
		// Because of "if not exists", calling this on an existing table changes nothing;
		// endTransaction commits only when setTransactionSuccessful was reached.
		db.beginTransaction();
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("create table if not exists ");
			sb.append(DbConstants.TABLE_HISTORY_MSG + "(");
			sb.append(DbConstants.COL_ID + " integer primary key autoincrement");
			sb.append(",");
			sb.append(DbConstants.COL_PHONE + " text");
			sb.append(",");
			sb.append(DbConstants.COL_USER_ID + " text");
			sb.append(",");
			sb.append(DbConstants.COL_ACCESSORY_URLS + " text");
			sb.append(",");
			sb.append(DbConstants.COL_CONTENT + " text");
			sb.append(",");
			sb.append(DbConstants.COL_FORCE_READFLAG + " integer");
			sb.append(",");
			sb.append(DbConstants.COL_INDBTIME + " text");
			sb.append(",");
			sb.append(DbConstants.COL_MESSAGE_TYPE + " text");
			sb.append(",");
			sb.append(DbConstants.COL_SENDER_DUTYNAME + " text");
			sb.append(",");
			sb.append(DbConstants.COL_SENDER_NAME + " text");
			sb.append(",");
			sb.append(DbConstants.COL_SENDER_ID + " text"); // 发送者ID
			sb.append(",");
			sb.append(DbConstants.COL_SUBJECT + " text");
			sb.append(",");
			// A second row with the same target_id violates this constraint, so a repeated message
			// is stored only once.
			sb.append(DbConstants.COL_TARGET_ID + " integer unique");
			sb.append(",");
			sb.append(DbConstants.COL_SENDER_PIC + " text");
			sb.append(");");
			db.execSQL(sb.toString());
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 插入一条即时通讯对话记录
	 * 
	 * @param info
	 *            对话信息
	 */
	public void insertHistoryMsg(TransMessageInfo info, String phone,
			String id) {
		Log.i(TAG, "insertDrawHistoryList");
		// Opens or creates the database, running onCreate or onUpgrade first if needed.
		SQLiteDatabase db = getWritableDatabase();
		StringBuilder urls = new StringBuilder();
		// Joins attachment URLs with a trailing separator, e.g. [a, b] becomes "a;b;" and an empty
		// list gives ""; the list must not be null.
		for (String url : info.getAccessoryUrls()) {
			urls.append(url + ";");
		}
		String content = info.getContent(); // 文本内容
		int forceReadFlag = info.getForceReadFlag(); // 是否需要阅回
		String indbtime = info.getIndbtime(); // 入库时间
		String messageType = info.getMessageType(); // 消息类型
		String senderDutyName = info.getSenderDutyName(); // 发送者职务
		String senderName = info.getSenderName(); // 发送者姓名
		String senderId = info.getSenderId(); // 发送者ID
		String subject = info.getSubject(); // 主题
		String senderPic = info.getSenderPic(); // 头像地址
		int targetId = info.getTargetId(); // id
		ContentValues values = new ContentValues();
		values.put(DbConstants.COL_PHONE, phone);
		values.put(DbConstants.COL_USER_ID, id);
		values.put(DbConstants.COL_ACCESSORY_URLS, urls.toString());
		values.put(DbConstants.COL_CONTENT, content);
		values.put(DbConstants.COL_FORCE_READFLAG, forceReadFlag);
		values.put(DbConstants.COL_INDBTIME, indbtime);
		values.put(DbConstants.COL_MESSAGE_TYPE, messageType);
		values.put(DbConstants.COL_SENDER_DUTYNAME, senderDutyName);
		values.put(DbConstants.COL_SENDER_NAME, senderName);
		values.put(DbConstants.COL_SENDER_ID, senderId);
		values.put(DbConstants.COL_SUBJECT, subject);
		values.put(DbConstants.COL_TARGET_ID, targetId);
		values.put(DbConstants.COL_SENDER_PIC, senderPic);
		// On a constraint failure such as a duplicate target_id, insert returns -1 instead of
		// throwing, and that result is not checked here.
		db.insert(DbConstants.TABLE_HISTORY_MSG, null, values);
	}

	/**
	 * 查询数据库中最新一条信息的入库时间
	 * 
	 * @return 时间字符串
	 */
	public String queryLastTime(String phone, String id) {
		Log.i(TAG, "queryLastTime");
		SQLiteDatabase db = getReadableDatabase();
		String time = null;
		// indbtime is compared as text, so newest-first order holds only when all times share one
		// fixed-width format; limit 0,1 returns at most one row.
		String sql = "select " + DbConstants.COL_INDBTIME + " from "
				+ DbConstants.TABLE_HISTORY_MSG + " where "
				+ DbConstants.COL_PHONE + " = ? and "
				+ DbConstants.COL_USER_ID + " = ?" + " order by "
				+ DbConstants.COL_INDBTIME + " desc limit 0,1";
		try {
			// String.valueOf turns a null phone or id into the text "null", which matches only
			// rows that store that text.
			Cursor cursor = db.rawQuery(sql, new String[] {
					String.valueOf(phone), String.valueOf(id) });
			while (cursor.moveToNext()) {
				time = cursor.getString(cursor
						.getColumnIndex(DbConstants.COL_INDBTIME));
			}
			cursor.close();
		} catch (Exception e) {
			// Any query failure is printed and the method returns null, the same result as when no
			// row matches.
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 根据分页从数据库中查询历史通讯信息， 按时间从后往前
	 * 
	 * @param type
	 *            消息类型
	 * @param row
	 *            每次查询的条数
	 * @param page
	 *            分页索引
	 * @return 消息列表
	 */
	public List<TransMessageInfo> queryMessagePage(String type, int row,
			int page, String phone, String id) {
		Log.i(TAG, "queryMessageInfo");
		SQLiteDatabase db = getReadableDatabase();
		List<TransMessageInfo> list = new ArrayList<TransMessageInfo>();
		// page is zero-based: row 10 and page 2 give limit 10 offset 20, the 21st to 30th newest
		// rows.
		String sql = "select * from " + DbConstants.TABLE_HISTORY_MSG
				+ " where " + DbConstants.COL_MESSAGE_TYPE + " = ? and "
				+ DbConstants.COL_PHONE + " = ? and "
				+ DbConstants.COL_USER_ID + " = ?" + " order by "
				+ DbConstants.COL_INDBTIME + " desc limit " + String.valueOf(row)
				+ " offset " + String.valueOf((page) * row);
		// Unlike queryLastTime, a failure here propagates to the caller.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(type),
				String.valueOf(phone), String.valueOf(id) });
		while (cursor.moveToNext()) {
			// Only six fields are filled: sender name, id and picture, content, duty name and
			// indbtime; other columns such as subject and target id are not read back.
			TransMessageInfo info = new TransMessageInfo();
			info.setSenderName(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_SENDER_NAME)));
			info.setSenderId(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_SENDER_ID)));
			info.setSenderPic(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_SENDER_PIC)));
			info.setContent(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_CONTENT)));
			info.setSenderDutyName(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_SENDER_DUTYNAME)));
			info.setIndbtime(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_INDBTIME)));
			list.add(info);
		}
		cursor.close();
		return list;
	}

	/**
	 * 查询最新消息（按时间）
	 * 
	 * @return 最新一条消息，没有记录时为空对象
	 */
	public TransMessageInfo queryLatestMessage(String type, String phone,
			String id) {
		Log.i(TAG, "queryMessageInfo");
		SQLiteDatabase db = getReadableDatabase();
		// Created before the query so that when no row matches, the caller gets an object with no
		// fields set rather than null.
		TransMessageInfo info = new TransMessageInfo();
		String sql = "select * from " + DbConstants.TABLE_HISTORY_MSG
				+ " where " + DbConstants.COL_MESSAGE_TYPE + " = ? and  "
				+ DbConstants.COL_PHONE + " = ? and "
				+ DbConstants.COL_USER_ID + " = ?" + " order by "
				+ DbConstants.COL_INDBTIME + " desc limit 0,1";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(type),
				String.valueOf(phone), String.valueOf(id) });
		// limit 0,1 gives at most one row; unlike queryMessagePage, sender id is not read back.
		while (cursor.moveToNext()) {
			info.setSenderName(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_SENDER_NAME)));
			info.setSenderPic(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_SENDER_PIC)));
			info.setContent(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_CONTENT)));
			info.setSenderDutyName(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_SENDER_DUTYNAME)));
			info.setIndbtime(cursor.getString(cursor
					.getColumnIndex(DbConstants.COL_INDBTIME)));
		}
		cursor.close();
		return info;
	}

	/**
	 * 取得表的记录数量
	 * 
	 * @param tableName
	 *            表名
	 * @return int 返回记录条数
	 */
	public int countTable(String tableName) {
		Log.i(TAG, "queryCount");
		SQLiteDatabase db = getReadableDatabase();
		// Loads every row just to count them.
		String sql = "select * from " + tableName;
		Cursor c = db.rawQuery(sql, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	/**
	 * Versions 1 and 2 both lack the sender_id column, so an upgrade from either adds it.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 不同的旧版本有不同的数据库升级
		switch (oldVersion) {
		case 1:
		case 2:
			upgradeHistoryTable(db); // 历史记录表中添加列
			break;
		}
	}

	/**
	 * 版本1、2到版本3 升级历史记录表中，添加发送者id字段
	 * 
	 * @param db
	 */
	private void upgradeHistoryTable(SQLiteDatabase db) {
		Log.i(TAG, "upgradeHisMsgDb");
		db.beginTransaction();
		try {
			// Existing rows get a null sender_id; the other columns and their data are left as
			// they were.
			db.execSQL("ALTER TABLE " + DbConstants.TABLE_HISTORY_MSG
					+ " ADD " + DbConstants.COL_SENDER_ID + " text;");
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 根据自定义文件名 删除
	 *
	 * @param context
	 *            上下文
	 * @param path
	 *            文件名称
	 * @return true 删除成功 ，false 删除失败
	 */
	public boolean deleteDatabaseByName(Context context, String path) {
		// Uses the given context rather than the helper's own; returns false when no database was
		// deleted.
		return context.deleteDatabase(path);
	}
}
