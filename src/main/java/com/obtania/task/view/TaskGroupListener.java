/*
 * Opens or closes the group menu of TaskSelect with the same toggle that a group choice uses.
 */
package com.obtania.task.view;

import android.view.View;

final class TaskGroupListener implements View.OnClickListener {
	final TaskSelect owner;

	TaskGroupListener(TaskSelect owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.slidingLayout.toggle();
	}
}
