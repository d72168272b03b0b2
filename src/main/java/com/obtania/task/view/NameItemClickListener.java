/*
 * Opens a text dialog prefilled with the current name summary. NameInputListener receives the
 * confirmed text.
 */
package com.obtania.task.view;

import android.text.InputType;
import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.widget.GroupNameDialog;

final class NameItemClickListener implements View.OnClickListener {
	final TaskSettings owner;

	NameItemClickListener(TaskSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The summary must not be null here, since toString is called on it.
		new GroupNameDialog(owner, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT, 1,
				owner.getString(R.string.task_setttings_taskname), owner.nameItem.getSummary().toString(),
				new NameInputListener(owner)).show();
	}
}
