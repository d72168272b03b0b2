/*
 * Unchecks every entry of the ICycle picker.
 */
package com.obtania.task.view.circledetails;

import android.view.View;

final class ResetListener implements View.OnClickListener {
	final ICycle owner;

	ResetListener(ICycle owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.setAllChecked(false);
	}
}
