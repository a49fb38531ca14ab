/*
 * Small static helpers for picking a random index, binding dialog buttons, and opening a link in
 * an outside app.
 */
package com.prirevo.violencechat.c;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.prirevo.violencechat.R;

public class AppUtils {
    // 产生不一样的随机数
    public static int randomInt(int n) {
        // Math.random is below 1, so the result runs from 0 to n-1; for n = 0 the result is always
        // 0.
        return (int) (n * Math.random());
    }

    // 绑定QQ按钮
    public static void bindQqButton(Activity activity, View view) {
        Button qqButton = (Button) view.findViewById(R.id.dialog_btn_qq);
        // The listener keeps the activity so that a later click can open the QQ page from it.
        qqButton.setOnClickListener(new QqClickListener(activity));
    }

    // 取消设置
    public static void bindCloseButton(Context context, View view, Dialog dialog) {
        Button closeButton = (Button) view.findViewById(R.id.dialog_btn_close);
        closeButton.setOnClickListener(new DismissClickListener(dialog));
    }

    // 打开链接
    public static void openUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this be called from a non-activity context such as the Application or a
        // service.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
