package com.prirevo.violencechat.activity;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.b.ChatItem;

/**
 * Runs on the main thread. On success it appends the saved text as a checked item, so the grid
 * shows it without a reload.
 */
class PostResultRunnable implements Runnable {
	private final SendReplyRunnable task;
	private final boolean success;

	PostResultRunnable(SendReplyRunnable task, boolean result) {
		this.task = task;
		this.success = result;
	}

	@Override
	public void run() {
		if (success) {
			ChatItem item = new ChatItem();
			item.content = task.content;
			item.checked = true;
			task.clickListener.settingActivity.items.add(item);
			task.clickListener.settingActivity.loadingDialog
					.showLoading(R.string.notice_input_done);
			task.clickListener.settingActivity.adapter
					.notifyDataSetChanged();
		} else {
			task.clickListener.settingActivity.loadingDialog
					.showLoading(R.string.notice_input_failed);
		}
		// Runs on both paths, so the send button never stays disabled.
		task.clickListener.settingActivity.sendButton
				.setClickable(true);
	}
}
