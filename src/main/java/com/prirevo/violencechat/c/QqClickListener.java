/*
 * Click listener that opens a fixed QQ contact web page from the given activity through
 * AppUtils.openUrl.
 */
package com.prirevo.violencechat.c;

import android.app.Activity;
import android.view.View;

// QQ按钮监听接口
class QqClickListener implements View.OnClickListener {
    private final Activity activity;

    QqClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openUrl(this.activity, "http://wpa.qq.com/msgrd?v=3&uin=123456789&site=qq&menu=yes");
    }
}
