/*
 * Dialog that shows a message, a progress bar and a confirm button, used for both status messages
 * and progress. The constructor casts the context to Activity, so it must be built from an
 * Activity or a ClassCastException is thrown. showMessage hides the progress bar and showLoading
 * shows it.
 */
package com.prirevo.violencechat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirevo.violencechat.R;
import com.prirevo.violencechat.c.AppUtils;

public class LoadingDialog extends Dialog {

	Button confirmButton;
	private ProgressBar progressBar;
	private TextView messageView;
	/**
	 * Used for string lookups and passed to the AppUtils helpers.
	 */
	private Activity activity;

	public LoadingDialog(Context context) {
		super(context);
		initDialog(context);
	}

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.button);
		confirmButton.setOnClickListener(dismissListener);
		messageView = (TextView) findViewById(R.id.message);
		messageView.setText(activity.getString(R.string.loading));
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		AppUtils.bindCloseButton(activity,
				getWindow().getDecorView(), this);
		AppUtils.bindQqButton(activity,
				getWindow().getDecorView());
	}

	private void initDialog(Context context) {
		activity = (Activity) context;
		setTitle(R.string.dialog_about_title);
		// The layout must be set before initViews, or its findViewById calls would find nothing.
		setContentView(R.layout.dialog_loading);
		initViews();
	}

	/**
	 * Accepts a String or an Integer resource id. A call such as showMessage(R.string.x) autoboxes
	 * to Integer. Any other type keeps the previous text.
	 */
	public void showMessage(Object message) {
		if (message instanceof String)
			messageView.setText(message.toString());
		else if (message instanceof Integer)
			messageView.setText((Integer) message);
		// Hiding the bar turns the dialog into a plain message with only the confirm button.
		progressBar.setVisibility(View.GONE);
		show();
	}

	public void showLoading(Object message) {
		if (message instanceof String)
			messageView.setText(message.toString());
		else if (message instanceof Integer)
			messageView.setText((Integer) message);
		progressBar.setVisibility(View.VISIBLE);
		show();
	}

	private View.OnClickListener dismissListener = new DismissClickListener(this);
}
