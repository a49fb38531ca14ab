/*
 * Runs an Android input method whose keyboard is a row of buttons and a candidate text;
 * onCreateInputView inflates it and every one of these views shares one click listener.
 * loadChatItems loads the checked chat entries from the content provider into chatItems, and
 * nextChatContent picks one in sequence or at random. TypeHandler types asynchronously, reading
 * and updating charIndex, textLength and typing on this service between delayed messages. The
 * settings popup is built lazily, and its buttons go to PopupClickListener, which reads
 * popupWindow and appContext from here.
 */
package com.prirevo.violencechat.assist;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.b.ChatItem;
import com.prirevo.violencechat.c.AppUtils;
import com.prirevo.violencechat.c.ChatStore;
import com.prirevo.violencechat.c.PrefsManager;
import com.prirevo.violencechat.provider.HelperProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入法服务类
 */
public class PinyinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    // 输入法所有的视图 { 输入视图 键盘视图 }
    private View inputView;
    // 聊天内容集合对象
    List<ChatItem> chatItems;
    // 偏好文件管理对象
    PrefsManager prefs;
    // 界面所有组件管理对象
    ImeViews viewHolder;
    // Context上下文对象
    Context appContext;
    // 输入法设置悬浮框
    PopupWindow popupWindow;
    // 保存当前内容的长度
    int textLength;
    // 当前输入到的字符位置
    int charIndex;
    // 按顺序取内容时的当前位置
    private int cycleIndex;
    // 为 true 时按顺序循环取内容，否则随机取
    boolean sequentialOrder;
    // 是否在输入文字
    boolean typing;
    // 异步消息处理
    Handler typeHandler;
    private final int stateIdle = 0;
    private final int stateActive = 1;

    private StringBuilder composing;
    // 按下键盘监听接口
    private View.OnClickListener keyClickListener;
    private int pendingKeyCode = 0;
    // 按下输入法设置监听接口
    private View.OnClickListener popupClickListener;

    // IME构造函数，创建各种需要的对象 引用
    public PinyinIME() {
        // 初始化成员变量
        charIndex = 0;
        // cycleIndex starts at 0, but nextChatContent increments before reading, so with two or
        // more items the first sequential pick is index 1.
        cycleIndex = 0;
        chatItems = new ArrayList<ChatItem>();
        // The handler is created in the constructor, so it binds to the looper of the thread that
        // instantiates the service, which for an Android service is the main thread.
        typeHandler = new TypeHandler(this);
        composing = new StringBuilder();
        // 定义点击按键事件监听接口
        keyClickListener = new ReplyButtonListener(this);
        // 定义点击悬浮窗事件监听接口
        popupClickListener = new PopupClickListener(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The store must be reachable even when the settings screen was never opened.
        HelperProvider.setAuthority(getPackageName());
        // appContext is the Application object rather than the service, and PrefsManager and the
        // ChatStore queries are given it.
        appContext = getApplication();
        prefs = new PrefsManager(appContext);
        // viewHolder exists from here on, but its view fields stay null until onCreateInputView
        // runs.
        viewHolder = new ImeViews(this);
    }

    @Override
    public View onCreateInputView() {
        // 加载输入法键盘布局单元
        inputView = getLayoutInflater().inflate(R.layout.input, null);
        // 前面内容按钮事件绑定监听接口
        viewHolder.prevButton = (Button) inputView.findViewById(R.id.ime_button_prev);
        viewHolder.prevButton.setOnClickListener(keyClickListener);
        // 后面内容按钮事件绑定监听接口
        viewHolder.nextButton = (Button) inputView.findViewById(R.id.ime_button_next);
        viewHolder.nextButton.setOnClickListener(keyClickListener);
        // 刷新内容按钮事件绑定监听接口
        viewHolder.speakButton = (Button) inputView.findViewById(R.id.ime_button_speak);
        viewHolder.speakButton.setOnClickListener(keyClickListener);
        // 输入文字内容按钮事件绑定监听接口
        viewHolder.sendButton = (Button) inputView.findViewById(R.id.ime_button_send);
        viewHolder.sendButton.setOnClickListener(keyClickListener);
        // 输入提示文字内容按钮事件绑定监听接口
        viewHolder.candidateText = (TextView) inputView.findViewById(R.id.ime_text_candidate);
        // The candidate text is clickable too and goes through the same listener as the buttons.
        viewHolder.candidateText.setOnClickListener(keyClickListener);
        // 清空输入框按钮事件绑定监听接口
        viewHolder.clearButton = (Button) inputView.findViewById(R.id.ime_button_clear);
        viewHolder.clearButton.setOnClickListener(keyClickListener);
        // 返回键盘视图
        return inputView;
    }

    /**
     * No KeyboardView is created in this class, so the KeyboardView callbacks below are empty.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    // 物理键盘按下事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Hardware keys are not handled here and fall through to the default InputMethodService
        // behaviour.
        return super.onKeyDown(keyCode, keyEvent);
    }

    // 输入文字
    private void sendKeyPress(int code) {
        // Sends a full key press as a down event followed by an up event on the current input
        // connection.
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, code));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    // 大小写输入结果不一样
    private void updateCapsMode(EditorInfo attribute) {
        int capsMode;

        if (attribute == null || inputView == null)
            return;
        EditorInfo current = getCurrentInputEditorInfo();
        // 可编辑内容
        if (current != null && current.inputType != EditorInfo.TYPE_NULL) {
            // Editability is checked on the current editor info, but the caps mode is queried with
            // the inputType of the passed attribute.
            capsMode = getCurrentInputConnection().getCursorCapsMode(
                    attribute.inputType);
        }
    }

    // 删除键
    final void handleBackspace() {
        // 按键操作位置
        int length = composing.length();
        // 无输入
        if (length <= 0) {
            // composing is private and never appended to in this class, so its length is 0 and
            // every call sends a KEYCODE_DEL press.
            sendKeyPress(KeyEvent.KEYCODE_DEL);
        }
        updateCapsMode(getCurrentInputEditorInfo());
    }

    // 每点一次按钮都取一次内容
    final String nextChatContent() {
        String chatStr;
        // Precondition: chatItems is non-empty, otherwise get() throws in both branches. The index
        // is advanced before the read, so with 3 items the picks run 1, 2, 0, 1 and so on.
        if (sequentialOrder) {
            cycleIndex++;
            if (cycleIndex >= chatItems.size())
                cycleIndex = 0;
            chatStr = chatItems.get(cycleIndex).content;
        } else {
            // randomInt(n) returns 0 to n-1, so with 3 items the index is 0, 1 or 2 with no memory
            // of the last pick, and the same entry can repeat.
            int index = AppUtils.randomInt(chatItems.size());
            chatStr = chatItems.get(index).content;
        }
        return chatStr;
    }

    // 加载已勾选的内容到内存
    final void loadChatItems() {
        // 获取所有内容
        List<ChatItem> chats = ChatStore.queryChats(appContext);
        // 清空缓存
        chatItems.clear();
        // The cache is rebuilt from scratch on each call and unchecked rows are dropped, so if no
        // row is checked chatItems ends up empty and nextChatContent must not be called.
        for (int i = 0; i < chats.size(); i++) {
            // 未勾选的内容不加入
            if (chats.get(i).checked) {
                // 保存到集合
                chatItems.add(chats.get(i));
            }
        }
    }

    // 输入法设置悬浮框
    final PopupWindow getPopupWindow() {
        // The popup is built once and reused. PopupClickListener dismisses it through the
        // popupWindow field, so this must have run before any popup button can be clicked.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ime_menu, null);
            // 调用第三方选择输入法对话框
            ((Button) view.findViewById(R.id.ime_menu_button_select_input_method)).setOnClickListener(popupClickListener);
            // 系统语言与输入法设置
            ((Button) view.findViewById(R.id.ime_menu_button_input_method_settings)).setOnClickListener(popupClickListener);
            // 打开设置界面
            ((Button) view.findViewById(R.id.ime_menu_button_settings)).setOnClickListener(popupClickListener);
            // 创建悬浮框
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置响应外部点击
            popupWindow.setOutsideTouchable(true);
            // 获取焦点
            popupWindow.setFocusable(true);
        }

        return popupWindow;
    }
}
