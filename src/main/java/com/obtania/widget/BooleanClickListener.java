/*
 * Row click handler: it toggles the item's box first, so the listener, if set, gets the state
 * after the toggle.
 */
package com.obtania.widget;

import android.view.View;

final class BooleanClickListener implements View.OnClickListener {
	private final BooleanItem item;

	BooleanClickListener(BooleanItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		item.box.toggle();
		if (item.listener != null)
			item.listener.onCheckedChanged(item.box.isChecked());
	}
}
