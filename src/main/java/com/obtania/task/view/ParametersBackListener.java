/*
 * Closes TaskParameters without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.obtania.task.view;

import android.view.View;

final class ParametersBackListener implements View.OnClickListener {
	final TaskParameters owner;

	ParametersBackListener(TaskParameters owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
