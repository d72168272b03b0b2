/*
 * Cancels the confirm dialog it was built with each time the view it listens to is clicked.
 */
package com.obtania.task.view.circletype;

import android.view.View;

import com.obtania.widget.ConfirmDialog;

final class IntroDialogCloseListener implements View.OnClickListener {
	/**
	 * This is set once at construction, so each listener closes only its own dialog.
	 */
	private final ConfirmDialog dialog;

	IntroDialogCloseListener(CycleTypeIntroListener owner, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
