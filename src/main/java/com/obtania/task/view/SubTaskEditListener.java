/*
 * Records which sub-task is being edited, then opens its parameters screen.
 */
package com.obtania.task.view;

import android.content.Intent;

import com.obtania.task.view.widget.OnEditListener;
import com.obtania.task.view.widget.TaskItemView;

final class SubTaskEditListener implements OnEditListener {
	final TaskSettings owner;

	SubTaskEditListener(TaskSettings owner) {
		this.owner = owner;
	}

	// Opens the parameters of that sub-task; the result comes back as request 3.
	@Override
	public final void onEdit(TaskItemView item) {
		// This is a static field, so it must be set before the activity starts, and it is shared
		// by every TaskSettings instance.
		TaskSettings.currentTaskId = item.getItemId();
		owner.startActivityForResult(new Intent(owner, TaskParameters.class), 3);
	}
}
