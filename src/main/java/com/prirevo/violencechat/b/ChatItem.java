package com.prirevo.violencechat.b;

/**
 * 聊天内容实体
 */
public class ChatItem {
    // 是否勾选
    public boolean checked;
    // 聊天内容
    public String content;
}
