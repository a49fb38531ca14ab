/*
 * Handles the popup menu entries. Each case first dismisses the popup if it is showing, then opens
 * the system input method picker, opens the system input method settings screen, or starts this
 * activity again. popupWindow is non-null here, because this listener is attached only to views
 * inside the popup built by getPopupMenu.
 */
package com.prirevo.violencechat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prirevo.violencechat.R;

class SettingsMenuListener implements View.OnClickListener {
	final FragmentSetting settingActivity;

	SettingsMenuListener(FragmentSetting setting) {
		this.settingActivity = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.change_input:
			if (settingActivity.popupWindow.isShowing())
				settingActivity.popupWindow.dismiss();
			InputMethodManager imm = (InputMethodManager) settingActivity
					.getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.showInputMethodPicker();
			break;
		case R.id.touch_input:
			if (settingActivity.popupWindow.isShowing())
				settingActivity.popupWindow.dismiss();
			intent = new Intent();
			intent.setAction(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			settingActivity.startActivity(intent);
			break;
		// getPopupMenu hides this button, so this branch runs only if the button is made visible
		// again.
		case R.id.global_settings:
			if (settingActivity.popupWindow.isShowing())
				settingActivity.popupWindow.dismiss();
			intent = new Intent(settingActivity.context,
					FragmentSetting.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			settingActivity.startActivity(intent);
			break;
		}
	}
}
