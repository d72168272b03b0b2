/*
 * Opens the CycleType screen for the group's repeat type. Its result comes back to TaskSettings as
 * request 1.
 */
package com.obtania.task.view;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.circletype.CycleType;

final class CycleItemClickListener implements View.OnClickListener {
	final TaskSettings owner;

	CycleItemClickListener(TaskSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.startActivityForResult(new Intent(owner, CycleType.class), 1);
	}
}
