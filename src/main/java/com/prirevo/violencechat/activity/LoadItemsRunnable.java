/*
 * Runs off the main thread. It replaces the activity's items with the stored chats, then posts the
 * adapter update to the main-thread handler.
 */
package com.prirevo.violencechat.activity;

import com.prirevo.violencechat.c.ChatStore;

class LoadItemsRunnable implements Runnable {
	final FragmentSetting settingActivity;

	LoadItemsRunnable(FragmentSetting setting) {
		this.settingActivity = setting;
	}

	@Override
	public void run() {
		settingActivity.items = ChatStore.queryChats(settingActivity.context);
		settingActivity.handler.post(new UpdateAdapterRunnable(this));
	}
}
