/*
 * Main-thread step after loading. The first run creates the adapter and attaches it to the grid.
 * Later runs only notify, so the grid rereads the replaced list.
 */
package com.prirevo.violencechat.activity;

class UpdateAdapterRunnable implements Runnable {
	private final LoadItemsRunnable task;

	UpdateAdapterRunnable(LoadItemsRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.settingActivity.adapter == null) {
			task.settingActivity.adapter = new ItemAdapter(
					task.settingActivity);
			task.settingActivity.gridView
					.setAdapter(task.settingActivity.adapter);
		} else
			task.settingActivity.adapter.notifyDataSetChanged();
	}
}
