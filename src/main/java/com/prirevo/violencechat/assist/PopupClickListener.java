/*
 * Handles the three buttons of the IME settings popup. Each case first dismisses the popup if it
 * is showing, then opens the system input method picker, the system input method settings, or the
 * app's own settings screen.
 */
package com.prirevo.violencechat.assist;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.activity.FragmentSetting;

// 设置点击事件
class PopupClickListener implements View.OnClickListener {
    final PinyinIME ime;

    PopupClickListener(PinyinIME instance) {
        ime = instance;
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id, and any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ime_menu_button_select_input_method: // 调用第三方选择输入法对话框
                // Dismissal comes first in every case, so the popup is gone before the next dialog
                // or screen appears.
                if (ime.popupWindow.isShowing())
                    ime.popupWindow.dismiss();
                ((InputMethodManager) ime.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
            case R.id.ime_menu_button_input_method_settings:  // 系统语言与输入法设置
                if (ime.popupWindow.isShowing()) {
                    ime.popupWindow.dismiss();
                }
                Intent i = new Intent();
                i.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a service,
                // which has no activity task to join.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ime.startActivity(i);
                break;
            case R.id.ime_menu_button_settings: // 打开设置界面
                if (ime.popupWindow.isShowing()) {
                    ime.popupWindow.dismiss();
                }
                // The app's settings activity is started from appContext, the Application object
                // set in PinyinIME.onCreate.
                Intent intent = new Intent(ime.appContext, FragmentSetting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ime.startActivity(intent);
        }
    }
}
