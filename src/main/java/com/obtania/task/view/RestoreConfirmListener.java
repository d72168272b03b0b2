package com.obtania.task.view;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.Main;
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
		dialog.cancel();

		if (TimerAndroidConfig.isExternalStorageMounted()) {
			Log.i("TimerAndroid",
					"importing database from external storage, and resetting database");
			new RestoreTask(parent.config).execute();
			SystemClock.sleep(500);
			Intent intent = new Intent();
			intent.setClass(parent.config, Main.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			parent.config.startActivity(intent);
		} else {
			Toast.makeText(parent.config, R.string.external_storage_notavailable,
					Toast.LENGTH_SHORT).show();
		}
	}
}
