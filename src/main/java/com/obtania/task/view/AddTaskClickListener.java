/*
 * Passes a tap on the add control to TaskSettings.startTaskSelect.
 */
package com.obtania.task.view;

import android.view.View;

final class AddTaskClickListener implements View.OnClickListener {
	final TaskSettings owner;

	AddTaskClickListener(TaskSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.startTaskSelect();
	}
}
