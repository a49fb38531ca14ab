/*
 * A content provider over a single SQLite table of reply texts and their checked flags, stored in
 * chats.db. setAuthority must run before contentUri is used, because the field stays null until
 * then. query, insert and delete go straight to the table and never look at the Uri's path.
 */
package com.prirevo.violencechat.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 聊天内容的数据提供者，ChatStore 通过 contentUri 读写唯一的一张表
 */
public class HelperProvider extends ContentProvider {
    // 内容地址，由 setAuthority 设置
    public static Uri contentUri;
    private static final String TABLE = "chats";
    private SQLiteOpenHelper helper;

    // 授权名就是包名
    public static void setAuthority(String authority) {
        contentUri = Uri.parse("content://" + authority + "/" + TABLE);
    }

    @Override
    public boolean onCreate() {
        // Creating the helper does not open the file; the database is created on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The grouping and having arguments are always null, so the caller controls only
        // projection, selection and sort order.
        return helper.getReadableDatabase().query(TABLE, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be written.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // 插入失败返回 null
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row, and the return value is the number of rows removed.
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    // 建表
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "chats.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Neither column is unique, so this table accepts duplicate texts.
            db.execSQL("CREATE TABLE " + TABLE
                    + " (chat_content TEXT, is_checked INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
