/*
 * Callback that PrefsManager forwards preference changes to, with the preferences and the changed
 * key.
 */
package com.prirevo.violencechat.c;

import android.content.SharedPreferences;

// 偏好值改变回调
public interface OnPrefChangedListener {
    void onPrefChanged(SharedPreferences prefs, String key);
}
