/*
 * Opens the TaskException screen. The mask that screen leaves in SHARE_PRE_TITLE is copied to the
 * group by TaskPrefs.saveException when the group is saved.
 */
package com.obtania.task.view;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.exception.TaskException;

final class ExceptionItemClickListener implements View.OnClickListener {
	final TaskSettings owner;

	ExceptionItemClickListener(TaskSettings owner) {
		this.owner = owner;
	}

	// Request 4: a confirmed choice only marks the group as modified.
	@Override
	public final void onClick(View v) {
		owner.startActivityForResult(new Intent(owner, TaskException.class), 4);
	}
}
