/*
 * Handles the restore dialog's confirm button. It closes the dialog, then starts a RestoreTask on
 * the settings activity if external storage is mounted, or shows a short toast saying storage is
 * unavailable.
 */
package com.obtania.task.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.widget.ConfirmDialog;

final class RestoreConfirmListener implements View.OnClickListener {

	final RestoreClickListener parent;
	private final ConfirmDialog dialog;

	RestoreConfirmListener(RestoreClickListener parent, ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Cancelling first means the dialog closes whether or not the restore can start.
		dialog.cancel();

		if (TimerAndroidConfig.isExternalStorageMounted()) {
			Log.i("TimerAndroid",
					"importing database from external storage, and resetting database");
			// The task restarts Main once the restore has finished.
			new RestoreTask(parent.config).execute();
		} else {
			Toast.makeText(parent.config, R.string.external_storage_notavailable,
					Toast.LENGTH_SHORT).show();
		}
	}
}
