/*
 * Closes the TaskLog screen.
 */
package com.obtania.task.view;

import android.view.View;

final class LogBackListener implements View.OnClickListener {
	final TaskLog owner;

	LogBackListener(TaskLog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
