package com.prirevo.violencechat.activity;

import android.view.View;

import com.prirevo.violencechat.b.ChatItem;
import com.prirevo.violencechat.c.ChatStore;

class ToggleClickListener implements View.OnClickListener {
	final ItemAdapter adapter;
	private final ChatItem item;

	ToggleClickListener(ItemAdapter adapter, ChatItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Flips the flag and stores it again under the same content. The redraw then updates the
		// checkbox.
		item.checked = !item.checked;
		ChatStore.deleteChat(adapter.settingActivity.context, item.content);
		ChatStore.saveChat(adapter.settingActivity.context, item.content, item.checked);
		if (adapter.settingActivity.adapter != null) {
			adapter.settingActivity.adapter.notifyDataSetChanged();
		}
	}
}
