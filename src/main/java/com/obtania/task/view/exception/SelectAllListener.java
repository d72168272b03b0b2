/*
 * Checks every row of the TaskException screen; nothing is saved until the confirm button.
 */
package com.obtania.task.view.exception;

import android.view.View;

final class SelectAllListener implements View.OnClickListener {
	final TaskException owner;

	SelectAllListener(TaskException owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		TaskException.setAllChecked(owner, true);
	}
}
