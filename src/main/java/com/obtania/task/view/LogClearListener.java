/*
 * Clears every stored log entry and redraws the screen straight away.
 */
package com.obtania.task.view;

import android.content.Context;
import android.view.View;

/** Empties the "taskLog" preferences that com.obtania.task.toast.TaskLog writes. */
final class LogClearListener implements View.OnClickListener {
	final TaskLog owner;

	LogClearListener(TaskLog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// commit updates the preferences before returning, so refreshLog reads the emptied file.
		owner.getSharedPreferences("taskLog", Context.MODE_PRIVATE).edit().clear().commit();
		owner.refreshLog();
	}
}
