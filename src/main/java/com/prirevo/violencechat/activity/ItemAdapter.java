/*
 * GridView adapter that reads the activity's items list on every call, so replacing or changing
 * that list and then calling notifyDataSetChanged shows the change. getView reuses recycled rows
 * and caches their child views in a ViewHolder tag.
 */
package com.prirevo.violencechat.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.b.ChatItem;

class ItemAdapter extends BaseAdapter {
	final FragmentSetting settingActivity;
	private LayoutInflater inflater;

	public ItemAdapter(FragmentSetting setting) {
		this.settingActivity = setting;
		// The activity's context must already be set when the adapter is built.
		inflater = LayoutInflater.from(setting.context);
	}

	@Override
	public int getCount() {
		return settingActivity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null)
			convertView = inflater.inflate(R.layout.text_item_layout, null);
		ChatItem item = settingActivity.items.get(position);
		// A freshly inflated row has no tag yet, so its child views are looked up once and then
		// stored as the tag.
		holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder(settingActivity);
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.delete_button);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.reply_check);
			convertView.setTag(holder);
		}
		holder.textView.setText(item.content);
		holder.checkBox.setChecked(item.checked);
		// Listeners are attached again on every bind because a recycled row may now show another
		// item and position. The row's own listener toggles the item when any part of the row is
		// tapped.
		holder.deleteButton
				.setOnClickListener(new RemoveClickListener(this, item, position));
		convertView.setOnClickListener(new ToggleClickListener(this, item));
		return convertView;
	}
}
