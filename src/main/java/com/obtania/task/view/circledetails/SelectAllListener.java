/*
 * Checks every entry of the ICycle picker, the counterpart of ResetListener.
 */
package com.obtania.task.view.circledetails;

import android.view.View;

final class SelectAllListener implements View.OnClickListener {
	final ICycle owner;

	SelectAllListener(ICycle owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.setAllChecked(true);
	}
}
