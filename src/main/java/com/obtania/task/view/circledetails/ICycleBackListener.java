/*
 * Closes the ICycle picker without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.obtania.task.view.circledetails;

import android.view.View;

final class ICycleBackListener implements View.OnClickListener {
	final ICycle owner;

	ICycleBackListener(ICycle owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
