/*
 * Copies the app's SQLite database and three preference files from the private data directory to a
 * backups folder on external storage, off the UI thread. onPreExecute shows a progress dialog and
 * doInBackground runs the copy. onPostExecute then closes the dialog, reports the result with a
 * toast and, on success, refreshes the backup summaries of the settings screen.
 */
package com.obtania.task.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.util.FileCopier;

import java.io.File;
import java.io.IOException;

final class BackupTask extends AsyncTask<Void, Void, Boolean> {
	private final ProgressDialog progressDialog;
	final TimerAndroidConfig config;

	BackupTask(TimerAndroidConfig config) {
		this.config = config;
		progressDialog = new ProgressDialog(config);
	}

	/**
	 * Returns true once every copy has run and false on the first IOException. Files already
	 * written before the failure are left in place.
	 */
	private Boolean copyDatabase() {
		String dataDir = config.getApplicationInfo().dataDir;
		File sourceDbFile = new File(dataDir + "/databases/sqlite.db");
		File backupDbFileDir = new File(
				Environment.getExternalStorageDirectory(), "backups/apps/"
						+ config.packageName + "/databasedata");
		File prefsFile = new File(dataDir + "/shared_prefs/SHARE_PRE_CONFIG_TITLE.xml");
		File ignoreListFile = new File(dataDir + "/shared_prefs/SHARE_PRE_IGNORE_LIST_TITLE.xml");
		File taskExceptionFile = new File(dataDir + "/shared_prefs/taskException.xml");

		// The folder is created on the first backup so the target files below have a parent.
		if (!backupDbFileDir.exists()) {
			backupDbFileDir.mkdirs();
		}
		File backupDb = new File(backupDbFileDir, sourceDbFile.getName());
		File backupPrefs = new File(backupDbFileDir, prefsFile.getName());
		File backupIgnoreListPrefs = new File(backupDbFileDir, ignoreListFile.getName());
		File backupExceptionPrefs = new File(backupDbFileDir, taskExceptionFile.getName());
		try {
			// Each target is deleted and recreated empty before its copy, so a stale backup of the
			// same name is removed first.
			if (backupDb.exists()) {
				backupDb.delete();
			}
			backupDb.createNewFile();
			// The database copy is unconditional. Each preference file below is copied only when
			// it is readable, so a missing preference file is skipped rather than failing the
			// backup.
			FileCopier.copy(sourceDbFile, backupDb);
			if (prefsFile.canRead()) {
				if (backupPrefs.exists()) {
					backupPrefs.delete();
				}
				backupPrefs.createNewFile();
				FileCopier.copy(prefsFile, backupPrefs);
			}
			
			if (ignoreListFile.canRead()) {
				if (backupIgnoreListPrefs.exists()) {
					backupIgnoreListPrefs.delete();
				}
				backupIgnoreListPrefs.createNewFile();
				FileCopier.copy(ignoreListFile, backupIgnoreListPrefs);
			}
			
			if (taskExceptionFile.canRead()) {
				if (backupExceptionPrefs.exists()) {
					backupExceptionPrefs.delete();
				}
				backupExceptionPrefs.createNewFile();
				FileCopier.copy(taskExceptionFile, backupExceptionPrefs);
			}
			return true;
		} catch (IOException e) {
			Log.e("TimerAndroid", e.getMessage(), e);
			return false;
		}
	}

	@Override
	protected final Boolean doInBackground(Void... params) {
		return copyDatabase();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// result is unboxed here; doInBackground only ever returns true or false.
		if (result) {
			config.showBackupInfo();
			Toast.makeText(config, R.string.backup_successful,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(config, R.string.backup_fail,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog.setMessage(config.getString(R.string.backup_dialog_title));
		progressDialog.show();
	}
}
