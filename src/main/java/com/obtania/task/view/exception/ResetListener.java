/*
 * Clears the check from every row of the TaskException screen; nothing is saved until the confirm
 * button.
 */
package com.obtania.task.view.exception;

import android.view.View;

final class ResetListener implements View.OnClickListener {
	final TaskException owner;

	ResetListener(TaskException owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		TaskException.setAllChecked(owner, false);
	}
}
