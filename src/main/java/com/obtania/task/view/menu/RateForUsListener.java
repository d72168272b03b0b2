/*
 * Dismisses the confirm dialog first, then starts the rating intent it was given from the
 * CommonMenu. Both the intent and the dialog are fixed when the listener is built.
 */
package com.obtania.task.view.menu;

import android.content.Intent;
import android.view.View;

import com.obtania.widget.ConfirmDialog;

final class RateForUsListener implements View.OnClickListener {
	final CommonMenu menu;
	private final Intent rateIntent;
	private final ConfirmDialog dialog;

	RateForUsListener(CommonMenu menu, Intent rateIntent, ConfirmDialog dialog) {
		this.menu = menu;
		this.rateIntent = rateIntent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		menu.startActivity(rateIntent);
	}
}
