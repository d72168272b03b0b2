/*
 * Handles the confirm button of the leave dialog shown by TaskSettings.
 */
package com.obtania.task.view;

import android.view.View;

import com.obtania.widget.ConfirmDialog;

final class ExitConfirmClickListener implements View.OnClickListener {
	final TaskSettings owner;
	private final ConfirmDialog dialog;

	ExitConfirmClickListener(TaskSettings owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	// Leaves without saving the changes.
	@Override
	public final void onClick(View v) {
		// The dialog is closed before the activity finishes, so it is not left open over a closing
		// screen.
		dialog.cancel();
		owner.finish();
	}
}
