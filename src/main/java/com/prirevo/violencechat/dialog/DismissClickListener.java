/*
 * Closes the dialog when its confirm button is clicked while the dialog is showing. Clicks on
 * other views are ignored.
 */
package com.prirevo.violencechat.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final LoadingDialog dialog;

	DismissClickListener(LoadingDialog loadingDialog) {
		this.dialog = loadingDialog;
	}

	@Override
	public void onClick(View v) {
		if (v == dialog.confirmButton && dialog.isShowing())
			dialog.dismiss();
	}
}
