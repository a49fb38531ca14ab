/*
 * Wraps the app's default SharedPreferences with plain reads and batched writes. The put methods
 * stage values on one shared editor created on first use. The commit methods stage a value, commit
 * the whole batch synchronously, then drop the editor so the next put starts a new one.
 */
package com.prirevo.violencechat.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PrefsManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private List<OnPrefChangedListener> listeners;
    private boolean listening;

    public PrefsManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        listeners = new ArrayList<OnPrefChangedListener>();
    }

    // 读取Key对应的值
    public int getInt(String reference, int defaultValue) {
        return prefs.getInt(reference, defaultValue);
    }

    public boolean getBoolean(String reference, boolean defaultValue) {
        return prefs.getBoolean(reference, defaultValue);
    }

    // 创建SharedPreferences.Editor对象
    public void putInt(String reference, int value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // 保存key对应的值
        editor.putInt(reference, value);
    }

    public void putBoolean(String reference, boolean value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(reference, value);
    }

    public void commitInt(String reference, int value) {
        putInt(reference, value);
        // commit writes every value staged since the last commit, not just this one; for example,
        // putInt for key a followed by commitBoolean for key b saves both.
        editor.commit();
        editor = null;
    }

    public void commitBoolean(String reference, boolean value) {
        putBoolean(reference, value);
        editor.commit();
        editor = null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String changedKey) {
        // 通知所有监听者
        if (!listening || listeners == null)
            return;
        // Listeners are notified in reverse list order, from last added to first.
        for (int i = listeners.size() - 1; i >= 0; i--)
            listeners.get(i).onPrefChanged(prefs, changedKey);
    }
}
