/*
 * Closes the restore confirmation dialog without restoring. Of the constructor arguments, only the
 * dialog is kept.
 */
package com.obtania.task.view;

import android.view.View;

import com.obtania.widget.ConfirmDialog;

final class RestoreCancelListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	RestoreCancelListener(RestoreClickListener parent, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
