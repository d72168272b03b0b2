/*
 * Closes TaskParameters with RESULT_OK only after the editor's save succeeds, and keeps the screen
 * open otherwise.
 */
package com.obtania.task.view;

import android.app.Activity;
import android.view.View;

final class ParametersSaveListener implements View.OnClickListener {
	final TaskParameters owner;

	ParametersSaveListener(TaskParameters owner) {
		this.owner = owner;
	}

	// The editor shows its own toast and saves nothing when its input is refused.
	@Override
	public final void onClick(View v) {
		if (owner.parametersView.save()) {
			owner.setResult(Activity.RESULT_OK);
			owner.finish();
		}
	}
}
