/*
 * Names the SQLite database, its version and the history_msg table's columns, which
 * HistoryDbHelper uses when it creates, fills, queries and upgrades the table.
 */
package com.solvador.parents.database;

public class DbConstants {
	// 数据库版本和名字常量
	public static final int DB_VERSION = 3;
	/**
	 * File name passed to SQLiteOpenHelper along with DB_VERSION 3; raising the version makes the
	 * helper call onUpgrade with the old number.
	 */
	public static final String DB_NAME = "sigma_parent";
	// 表格的名字
	public static final String TABLE_HISTORY_MSG = "history_msg";
	// 表格的列
	public static final String COL_ID = "_id";
	public static final String COL_PHONE = "phone";
	public static final String COL_USER_ID = "userid";
	public static final String COL_ACCESSORY_URLS = "accessory_urls";
	public static final String COL_CONTENT = "content";
	public static final String COL_FORCE_READFLAG = "force_readflag";
	public static final String COL_INDBTIME = "indbtime";
	public static final String COL_MESSAGE_TYPE = "message_type";
	public static final String COL_SENDER_DUTYNAME = "sender_dutyname";
	public static final String COL_SENDER_NAME = "sender_name";
	/**
	 * Added by the upgrade from versions 1 and 2.
	 */
	public static final String COL_SENDER_ID = "sender_id";
	public static final String COL_SUBJECT = "subject";
	/**
	 * Declared unique, so the table holds at most one row per target id.
	 */
	public static final String COL_TARGET_ID = "target_id";
	public static final String COL_SENDER_PIC = "sender_pic";
}
