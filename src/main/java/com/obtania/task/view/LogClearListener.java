package com.obtania.task.view;

import android.view.View;

/** Empties the "taskLog" preferences that com.obtania.task.toast.TaskLog writes. */
final class LogClearListener implements View.OnClickListener {
	final TaskLog owner;

	LogClearListener(TaskLog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.getSharedPreferences("taskLog", 0).edit().clear().commit();
		owner.refreshLog();
	}
}
