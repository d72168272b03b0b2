/*
 * Closes the backup confirmation dialog without acting. Of the constructor arguments, only the
 * dialog is kept.
 */
package com.obtania.task.view;

import android.view.View;

import com.obtania.widget.ConfirmDialog;

final class BackupCancelListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	BackupCancelListener(BackupClickListener parent, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
