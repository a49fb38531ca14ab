/*
 * Robolectric tests for the settings activity. They seed the reply store through ChatStore, open
 * the activity the way the launcher does, and check the grid, the stored rows, preferences,
 * toasts, dialogs and started intents. Saving and loading run on plain threads that post back to
 * the main looper, so the tests poll with await before they assert.
 */
package com.prirevo.violencechat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.b.ChatItem;
import com.prirevo.violencechat.c.AppConfig;
import com.prirevo.violencechat.c.ChatStore;
import com.prirevo.violencechat.provider.HelperProvider;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentSettingTest {

	/**
	 * All tests share the same application context, so the store and the default preferences are
	 * seen by both ChatStore and the activity.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** The app starts plain threads that post back to the main looper: idle it until done. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// The loop polls at most 500 times with a 10 ms sleep, about 5 seconds in all, and drains
		// the main looper on each pass so that posted results get applied.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The final check makes a timeout fail the test instead of letting it go on with stale
		// state.
		assertTrue(done.getAsBoolean());
	}

	private FragmentSetting open() throws InterruptedException {
		// Started as the launcher starts it, from the manifest's launcher entry.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// This checks that the manifest's launcher entry resolves to FragmentSetting.
		assertEquals(FragmentSetting.class.getName(), launch.getComponent().getClassName());
		FragmentSetting activity = Robolectric.buildActivity(FragmentSetting.class, launch).setup().get();
		// The adapter is set only once the background load has posted its result, so its presence
		// marks the grid as ready.
		await(() -> activity.adapter != null);
		return activity;
	}

	private void seed(String content, boolean checked) {
		// The authority is set first because ChatStore writes through HelperProvider.contentUri.
		HelperProvider.setAuthority(context.getPackageName());
		assertTrue(ChatStore.saveChat(context, content, checked));
	}

	private View gridItem(FragmentSetting activity, int position) {
		// Binding a fresh row view lets the test inspect a cell without laying out the grid.
		return activity.adapter.getView(position, null, activity.gridView);
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	private String stored() {
		StringBuilder sb = new StringBuilder();
		for (ChatItem item : ChatStore.queryChats(context)) {
			// Each row is rendered as text plus + when checked or - when not, so two rows give,
			// for example, "你好+ 在吗-".
			sb.append(item.content).append(item.checked ? "+" : "-").append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void openShowsStoredRepliesWithTheirTicks() throws Exception {
		seed("你好", true);
		seed("在吗", false);
		FragmentSetting activity = open();
		assertEquals(2, activity.gridView.getAdapter().getCount());
		View first = gridItem(activity, 0);
		assertEquals("你好", ((TextView) first.findViewById(R.id.text)).getText().toString());
		assertTrue(((CheckBox) first.findViewById(R.id.reply_check)).isChecked());
		assertFalse(((CheckBox) gridItem(activity, 1).findViewById(R.id.reply_check)).isChecked());
	}

	@Test
	public void saveReplyRefusesEmptyAndDuplicateText() throws Exception {
		FragmentSetting activity = open();
		activity.sendButton.performClick();
		// An empty field is rejected with a toast before any thread starts, so nothing is stored.
		assertEquals(context.getString(R.string.toast_empty_input), ShadowToast.getTextOfLatestToast());
		assertEquals("", stored());

		activity.replyInput.setText("你好");
		activity.sendButton.performClick();
		// The button stays unclickable while the save thread runs, and it becomes clickable again
		// once the thread's result is posted.
		assertFalse(activity.sendButton.isClickable());
		await(activity.sendButton::isClickable);
		assertEquals("你好+", stored());
		assertEquals(1, activity.gridView.getAdapter().getCount());
		assertEquals(context.getString(R.string.notice_input_done), dialogText());

		activity.sendButton.performClick();
		await(activity.sendButton::isClickable);
		// Saving the same text again is refused: the failure notice appears and the store and list
		// stay at one entry.
		assertEquals(context.getString(R.string.notice_input_failed), dialogText());
		assertEquals("你好+", stored());
		assertEquals(1, activity.items.size());
	}

	@Test
	public void deleteRemovesReplyFromStoreAndGrid() throws Exception {
		seed("你好", true);
		seed("在吗", true);
		FragmentSetting activity = open();
		gridItem(activity, 0).findViewById(R.id.delete_button).performClick();
		assertEquals("在吗+", stored());
		assertEquals(1, activity.gridView.getAdapter().getCount());
		assertEquals("在吗", activity.items.get(0).content);
	}

	@Test
	public void replyAmountIsStoredUpToTheLimit() throws Exception {
		FragmentSetting activity = open();
		View save = activity.findViewById(R.id.save_button);
		save.performClick();
		// An empty amount field leaves reply_amount unset in the preferences.
		assertEquals("不可为空", ShadowToast.getTextOfLatestToast());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("reply_amount"));

		activity.amountInput.setText("50");
		save.performClick();
		assertEquals(50, PreferenceManager.getDefaultSharedPreferences(context).getInt("reply_amount", 0));
		assertEquals("设置成功！", dialogText());

		// 50 is accepted and 51 is refused, so 50 is the highest amount that gets stored.
		activity.amountInput.setText("51");
		save.performClick();
		assertEquals(50, PreferenceManager.getDefaultSharedPreferences(context).getInt("reply_amount", 0));
		assertFalse(dialogText().equals("设置成功！"));

		// This value is larger than an int can hold, and the earlier value 50 must still be kept.
		activity.amountInput.setText("99999999999");
		save.performClick();
		assertEquals(50, PreferenceManager.getDefaultSharedPreferences(context).getInt("reply_amount", 0));
		assertFalse(dialogText().equals("设置成功！"));
	}

	@Test
	public void modeIsStoredAndSetsAppConfig() throws Exception {
		FragmentSetting activity = open();
		android.widget.RadioGroup group = activity.findViewById(R.id.mode_group);
		// Choosing the qq mode stores true for show_mode and also sets the static
		// AppConfig.showMode.
		group.check(R.id.qq_mode);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_mode", false));
		assertTrue(AppConfig.showMode);
		group.check(R.id.wechat_mode);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_mode", true));
		assertFalse(AppConfig.showMode);
	}

	@Test
	public void tickReachesTheStore() throws Exception {
		seed("你好", true);
		FragmentSetting activity = open();
		// Clicking the cell toggles the checked flag both in memory and in the store.
		gridItem(activity, 0).performClick();
		assertFalse(activity.items.get(0).checked);
		assertEquals("你好-", stored());
		// A second activity instance reads from the store, so it shows the unticked state that was
		// persisted.
		assertFalse(((CheckBox) gridItem(open(), 0).findViewById(R.id.reply_check)).isChecked());
		gridItem(activity, 0).performClick();
		assertEquals("你好+", stored());
	}

	@Test
	public void clearEmptiesOnlyTheField() throws Exception {
		seed("你好", true);
		FragmentSetting activity = open();
		activity.replyInput.setText("在吗");
		activity.findViewById(R.id.clear_button).performClick();
		assertEquals("", activity.replyInput.getText().toString());
		assertEquals("你好+", stored());
	}

	@Test
	public void menuShowsInputMethodEntries() throws Exception {
		FragmentSetting activity = open();
		activity.menuButton.performClick();
		assertTrue(activity.popupWindow.isShowing());
		View menu = activity.popupWindow.getContentView();
		// The global settings entry is hidden in the popup menu.
		assertEquals(View.GONE, menu.findViewById(R.id.global_settings).getVisibility());

		menu.findViewById(R.id.touch_input).performClick();
		assertFalse(activity.popupWindow.isShowing());
		// The touch input entry closes the menu and opens the system input method settings.
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());

		activity.menuButton.performClick();
		menu.findViewById(R.id.change_input).performClick();
		assertFalse(activity.popupWindow.isShowing());
	}

	@Test
	public void dialogButtonsDismissAndOpenQq() throws Exception {
		FragmentSetting activity = open();
		activity.loadingDialog.showMessage("设置成功！");
		activity.loadingDialog.findViewById(R.id.button).performClick();
		assertFalse(activity.loadingDialog.isShowing());

		activity.loadingDialog.showLoading(R.string.loading);
		activity.loadingDialog.findViewById(R.id.dialog_btn_close).performClick();
		assertFalse(activity.loadingDialog.isShowing());

		// The qq button starts an ACTION_VIEW intent whose host is wpa.qq.com, even after the
		// dialog has been dismissed.
		activity.loadingDialog.findViewById(R.id.dialog_btn_qq).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("wpa.qq.com", intent.getData().getHost());
	}
}
