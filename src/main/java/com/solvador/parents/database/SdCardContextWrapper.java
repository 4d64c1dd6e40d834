/*
 * Redirects database file lookups to a Sigma folder at the root of external storage, creating the
 * folder and an empty file on demand. getDatabasePath builds the path, and both
 * openOrCreateDatabase overrides open that file directly, so code that opens databases through
 * this wrapper's Context methods stores them there.
 */
package com.solvador.parents.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 
 * 实现对sd卡数据库的创建和操作
 */
public class SdCardContextWrapper extends ContextWrapper {
    public SdCardContextWrapper(Context base) {
        super(base);
    }

    /**
     * Throws SQLiteException with the cause when storage is not mounted or the file cannot be
     * created, so the open calls fail with that reason.
     */
    @Override
    public File getDatabasePath(String name) {
        File result = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 如果不存在，创建数据库文件
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            path += "/Sigma";
            String dbPath = path;
            // For example, the name sigma_parent resolves to the external storage root followed by
            // /Sigma/sigma_parent.
            dbPath += "/" + name;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            boolean fileReady = false;
            file = new File(dbPath);
            if (!file.exists()) {
                try {
                    fileReady = file.createNewFile();
                } catch (IOException e) {
                    throw new SQLiteException("无法创建数据库文件 " + dbPath, e);
                }
            } else {
                fileReady = true;
            }

            // fileReady is false only when createNewFile returned false, meaning the file appeared
            // after the exists check; the method then returns null.
            if (fileReady) {
                result = file;
            }

        } else {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            throw new SQLiteException("SD卡不存在，请加载SD卡");
        }

        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
            SQLiteDatabase.CursorFactory factory) {
        // mode and factory are not used; the file is opened with a null cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
            SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // The error handler is not passed on either.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
