/*
 * When OK is pressed, passes the dialog's current text to its listener and ignores which button
 * fired. The listener is called without a null check, so it must be non-null.
 */
package com.obtania.widget;

import android.content.DialogInterface;

final class InputOkListener implements DialogInterface.OnClickListener {
	private final GroupNameDialog dialog;

	InputOkListener(GroupNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface d, int which) {
		dialog.listener.onInput(dialog.input.getText().toString());
	}
}
