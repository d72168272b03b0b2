/*
 * Forwards a click to the owning TaskItemView's editListener, passing the item; editListener must
 * be set first.
 */
package com.obtania.task.view.widget;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
	final TaskItemView owner;

	EditClickListener(TaskItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.editListener.onEdit(owner);
	}
}
