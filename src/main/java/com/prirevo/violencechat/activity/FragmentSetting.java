/*
 * Settings screen that lets the user store reply texts, set a reply count and pick a display mode.
 * onCreate sets up ad push and the provider authority, creates PrefsManager, then initViews wires
 * the buttons to one shared MainClickListener and the mode group to ShowModeListener, and starts
 * loading. Saved items load on a worker thread, and the result is posted back through handler to
 * create or refresh the adapter. The helper classes read and write this activity's package-visible
 * fields directly.
 */
package com.prirevo.violencechat.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.dialog.LoadingDialog;
import com.prirevo.violencechat.b.ChatItem;
import com.prirevo.violencechat.c.PrefsManager;
import com.prirevo.violencechat.provider.HelperProvider;

import java.util.ArrayList;
import java.util.List;

import net.crazymedia.iad.AdPush;
import net.crazymedia.iad.AdPushManager;

public class FragmentSetting extends Activity {

	Context context;
	GridView gridView;
	EditText replyInput;
	EditText amountInput;
	Button sendButton;
	Button menuButton;

	LoadingDialog loadingDialog;
	private RadioGroup modeGroup;
	private Button clearButton;
	private Button saveButton;
	PopupWindow popupWindow;

	ItemAdapter adapter;
	/**
	 * Starts empty so the adapter counts zero before loading. LoadItemsRunnable later replaces
	 * this reference with the queried list instead of filling it.
	 */
	List<ChatItem> items = new ArrayList<ChatItem>();

	PrefsManager settings;
	/**
	 * Bound to the main looper so worker threads can post view updates back to the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	private void initViews() {
		saveButton = (Button) findViewById(R.id.save_button);
		saveButton.setOnClickListener(clickListener);

		modeGroup = (RadioGroup) findViewById(R.id.mode_group);
		modeGroup.setOnCheckedChangeListener(new ShowModeListener(this));

		loadingDialog = new LoadingDialog(context);

		replyInput = (EditText) findViewById(R.id.input);
		amountInput = (EditText) findViewById(R.id.reply_amount_input);

		sendButton = (Button) findViewById(R.id.send_button);
		sendButton.setOnClickListener(clickListener);

		clearButton = (Button) findViewById(R.id.clear_button);
		clearButton.setOnClickListener(clickListener);

		gridView = (GridView) findViewById(R.id.grid_view);

		menuButton = (Button) findViewById(R.id.menu_button);
		menuButton.setOnClickListener(clickListener);

		loadItems();
	}

	/**
	 * Builds the popup once and caches it in popupWindow. SettingsMenuListener reads that field,
	 * so the menu must come from here. The global settings entry is hidden, which leaves two
	 * usable entries.
	 */
	final PopupWindow getPopupMenu() {
		if (popupWindow == null) {
			View menuLayout = LayoutInflater
					.from(getApplicationContext()).inflate(
							R.layout.popup_menu_layout, null);
			((Button) menuLayout.findViewById(R.id.change_input))
					.setOnClickListener(menuListener);
			((Button) menuLayout.findViewById(R.id.touch_input))
					.setOnClickListener(menuListener);
			((Button) menuLayout.findViewById(R.id.global_settings))
					.setVisibility(View.GONE);
			popupWindow = new PopupWindow(menuLayout,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					true);
			// A non-null background, together with outside-touchable, lets a tap outside the popup
			// close it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}
		return popupWindow;
	}

	final boolean validateInput() {
		boolean result = true;
		// Only zero-length text fails here. Whitespace-only text passes.
		if (TextUtils.isEmpty(replyInput.getText().toString())) {
			Toast.makeText(context, R.string.toast_empty_input, Toast.LENGTH_SHORT)
					.show();
			result = false;
		}
		return result;
	}

	private void loadItems() {
		Thread task = new Thread(new LoadItemsRunnable(this));
		task.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AdPushManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", true);
		AdPush.setPushAdIcon(R.drawable.ic_launcher);
		HelperProvider.setAuthority(getPackageName());
		// context and settings must be set before initViews, because the dialog, the adapter and
		// the listeners read them.
		context = this;
		settings = new PrefsManager(context);
		initViews();
	}

	/**
	 * Field initializers run at construction, before onCreate, so both listeners exist when
	 * initViews attaches them.
	 */
	private View.OnClickListener menuListener = new SettingsMenuListener(this);
	private View.OnClickListener clickListener = new MainClickListener(this);
}
