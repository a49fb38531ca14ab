package com.prirevo.violencechat.activity;

import android.view.View;

import com.prirevo.violencechat.b.ChatItem;

class ToggleClickListener implements View.OnClickListener {
	final ItemAdapter adapter;
	private final ChatItem item;

	ToggleClickListener(ItemAdapter adapter, ChatItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Flips only the in-memory flag, and nothing here saves it. The redraw then updates the
		// checkbox.
		if (item.checked)
			item.checked = false;
		else
			item.checked = true;
		if (adapter.settingActivity.adapter != null) {
			adapter.settingActivity.adapter.notifyDataSetChanged();
		}
	}
}
