/*
 * Opens a confirmation dialog for the backup row. Confirming goes to BackupConfirmListener and
 * cancelling to BackupCancelListener.
 */
package com.obtania.task.view;

import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.widget.ConfirmDialog;

final class BackupClickListener implements View.OnClickListener {
	final TimerAndroidConfig config;
	
	BackupClickListener(TimerAndroidConfig config) {
		this.config = config;
	}
	
	@Override
	public void onClick(View v) {
		final ConfirmDialog dlg = new ConfirmDialog(config);
		dlg.setTitleText(config.getString(R.string.backup));
		dlg.setContentText(config.getString(R.string.backup_confirm_text));
		// Both listeners get this listener, to reach the activity, and the dialog, so they can
		// close it themselves.
		dlg.setConfirmClickListener(new BackupConfirmListener(this, dlg));
		dlg.setCancelClickListener(new BackupCancelListener(this, dlg));
		dlg.show();
	}
}
