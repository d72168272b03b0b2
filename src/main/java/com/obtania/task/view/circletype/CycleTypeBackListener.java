/*
 * Closes CycleType without setting a result, so TaskSettings receives RESULT_CANCELED for request
 * 1.
 */
package com.obtania.task.view.circletype;

import android.view.View;

final class CycleTypeBackListener implements View.OnClickListener {
	final CycleType owner;

	CycleTypeBackListener(CycleType owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
