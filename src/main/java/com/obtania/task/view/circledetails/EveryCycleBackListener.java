/*
 * Closes EveryCycle without setting a result, so the type screen receives RESULT_CANCELED.
 */
package com.obtania.task.view.circledetails;

import android.view.View;

final class EveryCycleBackListener implements View.OnClickListener {
	final EveryCycle owner;

	EveryCycleBackListener(EveryCycle owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
