/*
 * Closes TaskSelect without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.obtania.task.view;

import android.view.View;

final class SelectBackListener implements View.OnClickListener {
	final TaskSelect owner;

	SelectBackListener(TaskSelect owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
