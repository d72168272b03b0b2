/*
 * Does the file copying and the database reopening in doInBackground, off the UI thread. Only the
 * alarm update and the restart of Main run in onPostExecute on the UI thread. FILES fixes both the
 * names of the backup files and where each one lands under the data directory.
 */
package com.obtania.task.view;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.obtania.Main;
import com.obtania.alarm.AlarmScheduler;
import com.obtania.provider.TaskContract;
import com.obtania.task.database.TaskProvider;
import com.obtania.util.FileCopier;

import java.io.File;
import java.io.IOException;

/**
 * Copies back what BackupTask saved (from the folder showBackupInfo found), then reopens the
 * database, reschedules and restarts Main.
 */
final class RestoreTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Paths relative to the app's data directory. The backup folder holds each file under its last
	 * name only, so shared_prefs/taskException.xml is read from taskException.xml.
	 */
	private static final String[] FILES = { "databases/sqlite.db",
			"shared_prefs/SHARE_PRE_CONFIG_TITLE.xml",
			"shared_prefs/SHARE_PRE_IGNORE_LIST_TITLE.xml", "shared_prefs/taskException.xml" };
	final TimerAndroidConfig config;

	RestoreTask(TimerAndroidConfig config) {
		this.config = config;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		// The first folder is used when it holds sqlite.db. Otherwise the second folder is used
		// without any check.
		File backupDir = new File(Environment.getExternalStorageDirectory(), "backups/apps/"
				+ config.packageName + "/databasedata");
		if (!new File(backupDir, "sqlite.db").exists()) {
			backupDir = new File(Environment.getExternalStorageDirectory(), "Android/backup/"
					+ config.packageName + "/databasedata");
		}
		String dataDir = config.getApplicationInfo().dataDir;
		try {
			for (String name : FILES) {
				File backup = new File(backupDir, new File(name).getName());
				// A missing or unreadable backup file is skipped, and the current file stays in
				// place.
				if (backup.canRead()) {
					FileCopier.copy(backup, new File(dataDir, name));
				}
			}
		} catch (IOException e) {
			Log.e("TimerAndroid", e.getMessage(), e);
		}
		ContentProviderClient client = config.getContentResolver()
				.acquireContentProviderClient(TaskContract.contentUri);
		((TaskProvider) client.getLocalContentProvider()).reopenHelper();
		client.release();
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		AlarmScheduler.update(config);
		Intent intent = new Intent();
		intent.setClass(config, Main.class);
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Main, so the app
		// returns to Main.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		config.startActivity(intent);
	}
}
