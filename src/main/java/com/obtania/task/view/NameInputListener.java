/*
 * Shows the text confirmed in the name dialog as the summary of the name row and marks the group
 * as modified.
 */
package com.obtania.task.view;

import com.obtania.widget.GroupNameDialog;

final class NameInputListener implements GroupNameDialog.OnInputListener {
	final TaskSettings owner;

	NameInputListener(TaskSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void onInput(String text) {
		owner.nameItem.setSummary(text);
		owner.setModified();
	}
}
