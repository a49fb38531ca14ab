/*
 * Delete handler for one grid row. It removes the chat from the store by its content, and only
 * when that succeeds does it drop the bound position from items and redraw the grid.
 */
package com.prirevo.violencechat.activity;

import android.view.View;

import com.prirevo.violencechat.b.ChatItem;
import com.prirevo.violencechat.c.ChatStore;

class RemoveClickListener implements View.OnClickListener {
	final ItemAdapter adapter;
	private final ChatItem item;
	private final int position;

	RemoveClickListener(ItemAdapter adapter, ChatItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (ChatStore.deleteChat(adapter.settingActivity.context,
				item.content)) {
			adapter.settingActivity.items.remove(position);
			adapter.settingActivity.adapter.notifyDataSetChanged();
		}
	}
}
