/*
 * Types text into the current editor one character per message, rescheduling itself every 100 ms
 * and keeping its progress in fields of the IME service. Message what 0 types obj once. What 1
 * types obj and then arg1 minus one further entries taken from nextChatContent. Each finished text
 * is followed by a newline character, and then charIndex is reset to 0.
 */
package com.prirevo.violencechat.assist;

import android.os.Handler;
import android.os.Message;

// 消息处理
class TypeHandler extends Handler {
    final PinyinIME ime;

    TypeHandler(PinyinIME instance) {
        ime = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // A fresh Message is built for each reschedule, because the Looper recycles msg after
        // handleMessage returns.
        Message message = new Message();

        switch (msg.what) {
            case 0:
                // textLength is recomputed from obj on every step, and the end check comes before
                // typing, so a 5-character text takes 6 steps, the last one sending the newline.
                ime.textLength = msg.obj.toString().length();
                if (ime.charIndex >= ime.textLength) {
                    ime.sendKeyChar('\n');
                    ime.charIndex = 0;
                    ime.typing = false;
                    break;
                } else {
                    ime.sendKeyChar(msg.obj.toString().charAt(ime.charIndex));
                    ime.charIndex++;
                }
                message.what = 0;
                message.obj = msg.obj;
                ime.typeHandler.sendMessageDelayed(message, 100L);
                break;
            case 1:
                ime.textLength = msg.obj.toString().length();
                // 输入内容处理完成
                if (ime.charIndex >= ime.textLength) {
                    ime.sendKeyChar('\n');
                    // 输入位置归零
                    ime.charIndex = 0;
                    // 剩余次数
                    msg.arg1--;
                    // 取完
                    if (msg.arg1 <= 0) {
                        // With arg1 = 2, the first text ends, arg1 drops to 1 and a second text is
                        // fetched; when that one ends, arg1 drops to 0 and typing is cleared.
                        ime.typing = false;
                    } else {
                        message.what = 1;
                        message.obj = ime.nextChatContent();
                        message.arg1 = msg.arg1;
                        ime.typeHandler.sendMessageDelayed(message, 100L);
                    }
                }
                // 输入内容没有处理完成
                else if (ime.typing) {
                    // 处理每个字符
                    ime.sendKeyChar(msg.obj.toString().charAt(ime.charIndex));
                    // Unlike case 0, continuing depends on typing being true, so clearing that
                    // flag elsewhere stops the loop at the next step with no trailing newline.
                    ime.charIndex++;
                    message.what = 1;
                    message.obj = msg.obj;
                    message.arg1 = msg.arg1;
                    ime.typeHandler.sendMessageDelayed(message, 100L);
                }
        }

    }
}
