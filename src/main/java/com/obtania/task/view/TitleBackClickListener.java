/*
 * Sends the title-bar back control through onBackPressed, so it takes the same path as the system
 * back key.
 */
package com.obtania.task.view;

import android.view.View;

final class TitleBackClickListener implements View.OnClickListener {
	final TaskSettings owner;

	TitleBackClickListener(TaskSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.onBackPressed();
	}
}
