/*
 * Single click handler for the save, menu, send and clear buttons, chosen by view id. Save parses
 * the reply amount and stores it under "reply_amount" only within the max_reply_count limit. Send
 * validates the input, shows the loading dialog, disables the send button and saves on a worker
 * thread. The posted result re-enables the button.
 */
package com.prirevo.violencechat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prirevo.violencechat.R;

class MainClickListener implements View.OnClickListener {
	final FragmentSetting settingActivity;

	MainClickListener(FragmentSetting setting) {
		this.settingActivity = setting;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_button:
			if (TextUtils
					.isEmpty(settingActivity.amountInput
							.getText().toString())) {
				// An empty amount shows a short toast and stores nothing.
				Toast.makeText(settingActivity.context, "不可为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				int result;
				try {
					result = Integer.parseInt(settingActivity.amountInput
							.getText().toString());
				} catch (NumberFormatException e) {
					result = Integer.MAX_VALUE;
				}
				// The limit comes from the max_reply_count string resource, which must hold an
				// integer. With a limit of 50, an input of 50 is saved and 51, or one too long
				// for an int, only shows a message.
				if (result <= Integer.parseInt(settingActivity.context
						.getString(R.string.max_reply_count)))
				{
					settingActivity.settings
							.commitInt("reply_amount",
									result);
					settingActivity.loadingDialog
							.showMessage("设置成功！");
				}
				else
					settingActivity.loadingDialog
							.showMessage("请设置你的扣字浏览数〈骚梦神键盘将为你导航〉"
									+ "\n百年老店"
									+ "         示例工作室\n");
			}
			break;

		case R.id.menu_button:
			settingActivity.getPopupMenu().showAsDropDown(
					settingActivity.menuButton);
			break;
		case R.id.send_button:
			if (settingActivity.validateInput()) {
				settingActivity.loadingDialog
						.showLoading(R.string.notice_input_after_hint);
				// While it is disabled, repeated taps cannot start parallel saves.
				// PostResultRunnable makes it clickable again.
				settingActivity.sendButton.setClickable(false);
				// The runnable's constructor reads the reply text here, on the main thread.
				Thread task = new Thread(new SendReplyRunnable(
						this));
				task.start();
			}
			break;
		case R.id.clear_button:
			// Clears only the input field. Stored items stay.
			settingActivity.replyInput.setText("");
			break;
		}
	}
}
