/*
 * Closes the TaskHelp screen when its back control is tapped.
 */
package com.obtania.task.view.help;

import android.view.View;

final class TaskHelpBackListener implements View.OnClickListener {
	final TaskHelp owner;

	TaskHelpBackListener(TaskHelp owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
