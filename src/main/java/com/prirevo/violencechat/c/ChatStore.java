/*
 * Reads and writes chat entries through the content resolver at HelperProvider.contentUri, using
 * the columns chat_content and is_checked. Entries are keyed by their text: saving first checks
 * that no row has the same content, and deleting removes every row that matches it.
 */
package com.prirevo.violencechat.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.prirevo.violencechat.b.ChatItem;
import com.prirevo.violencechat.provider.HelperProvider;

import java.util.ArrayList;
import java.util.List;

// 聊天内容的数据库操作
public class ChatStore {
    // 查询所有聊天内容
    public static List<ChatItem> queryChats(Context context) {
        Cursor cr;
        List<ChatItem> chats;

        chats = new ArrayList<ChatItem>();
        cr = context.getContentResolver().query(
                HelperProvider.contentUri,
                new String[]{"is_checked", "chat_content"}, null, null, null);
        // moveToFirst is false on an empty result, so no row is read and an empty list is
        // returned.
        if (cr.moveToFirst()) {
            do {
                // 获取内容
                String chat = cr.getString(cr.getColumnIndex("chat_content"));
                // 是否勾选
                int isChecked = cr.getInt(cr.getColumnIndex("is_checked"));
                ChatItem entry = new ChatItem();
                // 状态
                entry.checked = isChecked == 1;
                entry.content = chat;

                chats.add(entry);
            } while (cr.moveToNext());
        }
        if (cr != null)
            cr.close();
        return chats;
    }

    // 判断数据是否尚未保存
    public static boolean isNotSaved(Context context, String content) {
        Cursor cr;
        // Only whether a row exists matters here. The content is passed as a selection argument
        // instead of being built into the selection string.
        cr = context.getContentResolver().query(
                HelperProvider.contentUri,
                new String[]{"chat_content"},
                "chat_content=?",
                new String[]{content}, null);
        // 如果为空，数据为空
        if (!cr.moveToFirst()) {
            // CallBack Cursor
            if (cr != null)
                cr.close();
            return true;
        }

        if (cr != null)
            cr.close();
        return false;
    }

    // 保存数据到数据库
    public static boolean saveChat(Context context, String content, boolean checked) {
        // 封装信息，类似Message对象
        ContentValues cv;
        // URI对象
        Uri uri;
        // Duplicates are refused: if the same text is already stored, nothing is inserted and
        // false is returned, as it also is when insert yields null.
        if (isNotSaved(context, content)) {
            cv = new ContentValues();
            // key
            cv.put("chat_content", content);
            // checked is stored as 1 or 0, which matches the way queryChats reads it back.
            if (checked) {
                cv.put("is_checked", 1);
            } else {
                cv.put("is_checked", 0);
            }
            // 保存信息到数据库
            uri = context.getContentResolver().insert(HelperProvider.contentUri, cv);

            // 成功保存
            if (uri != null)
                return true;
        }
        return false;
    }

    //  删除数据
    public static boolean deleteChat(Context context, String content) {
        // 应用一个像select语句中的where子句
        return context.getContentResolver().delete(HelperProvider.contentUri,
                "chat_content=?", new String[]{content}) > 0;
    }
}
