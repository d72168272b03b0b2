/*
 * Serves as both the row's click handler and the dialog's item handler, so one instance opens the
 * dialog and then receives the pick.
 */
package com.obtania.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** Opens a ChoiceItem's dialog, then shows the choice and tells the item's listener. */
final class ChoiceClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private final ChoiceItem item;

	ChoiceClickListener(ChoiceItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The current index is pre-checked in the list.
		new AlertDialog.Builder(item.getContext())
				.setSingleChoiceItems(item.entries, item.getSelectedIndex(), this).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismisses first, because a single-choice list does not close its dialog when an item is
		// chosen.
		dialog.dismiss();
		item.select(which);
		if (item.listener != null)
			item.listener.onChoiceSelected(which);
	}
}
