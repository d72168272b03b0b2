/*
 * OK handler of the TaskException screen. It ORs the flag of each checked row into one long,
 * commits it to shared preferences, reports RESULT_OK and closes the screen.
 */
package com.obtania.task.view.exception;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class ConfirmListener implements View.OnClickListener {
	final TaskException owner;

	ConfirmListener(TaskException owner) {
		this.owner = owner;
	}

	// Saves the flags of the checked rows as one mask; TaskSettings keeps it with the group.
	@Override
	public final void onClick(View v) {
		long mask = 0;
		for (long position : TaskException.getCheckedPositions(owner)) {
			// Positions index flagValues directly. For example, rows 0 and 2 holding flags 1 and 4
			// give a mask of 5, and no checked rows save 0.
			mask |= owner.flagValues[(int) position];
		}
		owner.getSharedPreferences("SHARE_PRE_TITLE", Context.MODE_PRIVATE).edit()
				.putLong("SHARE_PRE_EXCEPTION", mask).commit();
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}
}
