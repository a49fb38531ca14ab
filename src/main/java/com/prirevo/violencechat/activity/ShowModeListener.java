package com.prirevo.violencechat.activity;

import android.widget.RadioGroup;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.c.AppConfig;

/**
 * Saves the chosen mode under "show_mode" and also sets AppConfig.showMode, so the stored and
 * in-memory values match.
 */
class ShowModeListener implements RadioGroup.OnCheckedChangeListener {
	final FragmentSetting settingActivity;

	ShowModeListener(FragmentSetting settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.qq_mode:
			settingActivity.settings.commitBoolean(
					"show_mode", true);
			AppConfig.showMode = true;
			break;
		case R.id.wechat_mode:
			settingActivity.settings.commitBoolean(
					"show_mode", false);
			AppConfig.showMode = false;
			break;
		}
	}
}
