/*
 * Dismisses the ConfirmDialog it was built with. The class is not final, so AppInfoDismissListener
 * inherits this behaviour.
 */
package com.obtania.task.view.menu;

import android.view.View;

import com.obtania.widget.ConfirmDialog;

class AboutDismissListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	AboutDismissListener(CommonMenu menu, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
