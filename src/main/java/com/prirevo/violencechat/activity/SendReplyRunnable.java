package com.prirevo.violencechat.activity;

import com.prirevo.violencechat.c.ChatStore;

/**
 * Runs on a worker thread so the save stays off the main thread. The result is posted back through
 * the activity's handler.
 */
class SendReplyRunnable implements Runnable {
	final MainClickListener clickListener;

	SendReplyRunnable(MainClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		boolean result = ChatStore.saveChat(
				clickListener.settingActivity.context,
				clickListener.settingActivity.replyInput.getText()
						.toString(), true);
		clickListener.settingActivity.handler.post(new PostResultRunnable(this,
				result));
	}
}
