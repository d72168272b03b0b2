/*
 * Forwards a click to the owning TaskItemView's deleteListener, passing the item; deleteListener
 * must be set before any click.
 */
package com.obtania.task.view.widget;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final TaskItemView owner;

	DeleteClickListener(TaskItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.deleteListener.onDelete(owner);
	}
}
