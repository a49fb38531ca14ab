/*
 * Click listener that dismisses the dialog it was built with, used for dialog close buttons.
 */
package com.prirevo.violencechat.c;

import android.app.Dialog;
import android.view.View;

// 取消按钮监听接口
class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
