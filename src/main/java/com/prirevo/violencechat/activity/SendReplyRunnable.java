package com.prirevo.violencechat.activity;

import com.prirevo.violencechat.c.ChatStore;

/**
 * Runs on a worker thread so the save stays off the main thread. The result is posted back through
 * the activity's handler.
 */
class SendReplyRunnable implements Runnable {
	final MainClickListener clickListener;
	final String content;

	SendReplyRunnable(MainClickListener clickListener) {
		this.clickListener = clickListener;
		// Read here, on the main thread, so the save and the grid get the same text.
		this.content = clickListener.settingActivity.replyInput.getText().toString();
	}

	@Override
	public void run() {
		boolean result = ChatStore.saveChat(
				clickListener.settingActivity.context, content, true);
		clickListener.settingActivity.handler.post(new PostResultRunnable(this,
				result));
	}
}
