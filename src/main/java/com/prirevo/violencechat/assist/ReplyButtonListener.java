/*
 * Handles clicks on the input-method panel: browsing the loaded replies into the candidate text,
 * reloading them, typing the candidate or a batch of replies, stopping a run, and sending a delete
 * key. It shares state with PinyinIME: it reads chatItems, prefs and typeHandler, and it sets
 * typing, charIndex and sequentialOrder before posting to typeHandler. A message with what 0
 * carries the candidate text, and what 1 carries a reply plus arg1 as the number of replies to
 * send.
 */
package com.prirevo.violencechat.assist;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.prirevo.violencechat.R;

// 输入法按钮点击事件
class ReplyButtonListener implements View.OnClickListener {
    final PinyinIME ime;
    // 上一条、下一条浏览到的位置，-1 表示还没有显示过内容
    private int browseIndex = -1;

    ReplyButtonListener(PinyinIME instance) {
        ime = instance;
    }

    @Override
    public void onClick(View view) {
        // A fresh Message is built on every click, but only the two typing branches fill it in and
        // post it.
        Message message = new Message();
        switch (view.getId()) {
            case R.id.ime_button_prev: // 前面内容，到头后从最后一条开始
                if (hasChatItems()) {
                    browseIndex--;
                    // With 3 items, prev from the initial -1 gives -2, which wraps to 2, the last
                    // item; prev from 0 also wraps to 2.
                    if (browseIndex < 0)
                        browseIndex = ime.chatItems.size() - 1;
                    showChatItem();
                }
                break;
            case R.id.ime_button_next: // 后面内容，到尾后从第一条开始
                if (hasChatItems()) {
                    browseIndex++;
                    // With 3 items, next from -1 gives 0, the first item; next from 2 gives 3,
                    // which wraps to 0.
                    if (browseIndex >= ime.chatItems.size())
                        browseIndex = 0;
                    showChatItem();
                }
                break;
            case R.id.ime_button_speak: // 刷新内容，显示第一条
                ime.loadChatItems();
                browseIndex = 0;
                // The index is reset even when the reload finds nothing, and showing is skipped
                // then because get(0) would throw on an empty list.
                if (!ime.chatItems.isEmpty())
                    showChatItem();
                break;
            case R.id.ime_text_candidate: // 输入提示文字内容，然后回车
                String text = ime.viewHolder.candidateText.getText().toString();
                // The typing check keeps a second run from starting while one is still being
                // typed.
                if (!ime.typing && !TextUtils.isEmpty(text)) {
                    ime.typing = true;
                    // A stopped run leaves its position behind, so every run starts from the
                    // first character.
                    ime.charIndex = 0;
                    message.what = 0;
                    message.obj = text;
                    ime.typeHandler.sendMessage(message);
                }
                break;
            case R.id.ime_button_send: // 输入中再按一次则停止
                if (ime.typing) {
                    // A press during a run only clears the flag, and the tests expect typing to
                    // halt right after the current character.
                    ime.typing = false;
                } else if (hasChatItems()) {
                    // 设置界面的模式：true 按顺序，false 随机
                    ime.sequentialOrder = ime.prefs.getBoolean("show_mode", false);
                    ime.typing = true;
                    ime.charIndex = 0;
                    message.what = 1;
                    message.obj = ime.nextChatContent();
                    // 发送的条数
                    message.arg1 = ime.prefs.getInt("reply_amount", 1);
                    ime.typeHandler.sendMessage(message);
                }
                break;
            case R.id.ime_button_clear: // 删除键
                ime.handleBackspace();
                break;
        }
    }

    // 没有内容时先加载，仍然没有已勾选的内容则返回 false
    private boolean hasChatItems() {
        // Loading only happens when the list is empty, so replies stored later show up only after
        // the speak button reloads them.
        if (ime.chatItems.isEmpty())
            ime.loadChatItems();
        return !ime.chatItems.isEmpty();
    }

    // 显示当前位置的内容
    private void showChatItem() {
        // Callers keep browseIndex inside 0..size-1 before calling this method.
        ime.viewHolder.candidateText.setText(ime.chatItems.get(browseIndex).content);
    }
}
