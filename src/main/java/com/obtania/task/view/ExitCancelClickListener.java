/*
 * Dismisses the leave dialog, so the user stays on the settings screen with the edits still in
 * place.
 */
package com.obtania.task.view;

import android.view.View;

import com.obtania.widget.ConfirmDialog;

final class ExitCancelClickListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	ExitCancelClickListener(TaskSettings owner, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
