/*
 * Closes the TaskException screen without writing the mask, so the stored value stays as it was.
 */
package com.obtania.task.view.exception;

import android.view.View;

final class TaskExceptionBackListener implements View.OnClickListener {
	final TaskException owner;

	TaskExceptionBackListener(TaskException owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
