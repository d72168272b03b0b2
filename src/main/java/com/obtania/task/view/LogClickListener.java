/*
 * Sends a tap to TaskLog.refreshLog, the same redraw that LogReceiver and LogClearListener use.
 */
package com.obtania.task.view;

import android.view.View;

/** A tap reloads the log. */
final class LogClickListener implements View.OnClickListener {
	final TaskLog owner;

	LogClickListener(TaskLog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.refreshLog();
	}
}
