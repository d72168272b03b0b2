/*
 * Opens a confirmation dialog for the restore row. Confirming goes to RestoreConfirmListener and
 * cancelling to RestoreCancelListener, each given this listener and the dialog.
 */
package com.obtania.task.view;

import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.widget.ConfirmDialog;

final class RestoreClickListener implements View.OnClickListener {
	final TimerAndroidConfig config;
	
	RestoreClickListener(TimerAndroidConfig config) {
		this.config = config;
	}
	@Override
	public void onClick(View v) {
		final ConfirmDialog dlg = new ConfirmDialog(config);
		dlg.setTitleText(config.getString(R.string.backup));
		dlg.setContentText(config.getString(R.string.restore_confirm_text));
		dlg.setConfirmClickListener(new RestoreConfirmListener(this, dlg));
		dlg.setCancelClickListener(new RestoreCancelListener(this, dlg)); 
		dlg.show();
	}
}
