/*
 * Per-row cache of child views, stored as the row's tag so getView looks them up once per inflated
 * row.
 */
package com.prirevo.violencechat.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

class ViewHolder {
	final FragmentSetting settingActivity;

	ViewHolder(FragmentSetting setting) {
		this.settingActivity = setting;
	}

	CheckBox checkBox;
	Button deleteButton;
	TextView textView;

}
