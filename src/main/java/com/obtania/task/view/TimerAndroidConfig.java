/*
 * Builds the settings screen in code. It shows daemon type, alert-before seconds, wake lock type,
 * notification type, the always-show switch, backup, restore and, when LockScreenReceiver is an
 * active device admin, a row to disable it. Each row reads its current value from
 * SHARE_PRE_CONFIG_TITLE or AlarmSettings. Changes go to a listener class that holds this activity
 * and uses its prefs, packageName and showBackupInfo. The backup and restore rows show the time
 * and path of the latest backup file found.
 */
package com.obtania.task.view;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.event.broadcastreceiver.LockScreenReceiver;
import com.obtania.settings.AlarmSettings;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.widget.BooleanChoiceListener;
import com.obtania.widget.BooleanItem;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.TitleBar;
import com.obtania.widget.TwoLineItem;

import java.io.File;
import java.text.DateFormat;

public class TimerAndroidConfig extends CommonMenu {
	private BooleanItem alwaysShowItem;
	private LinearLayout container;
	private TitleBar titleBar;
	private ChoiceItem daemonTypeItem;
	private ChoiceItem alertBeforeItem;
	private ChoiceItem wakeLockItem;
	private ChoiceItem notificationTypeItem;
	private TwoLineItem backupItem;
	private TwoLineItem restoreItem;
	TwoLineItem disableAdminItem;
	/**
	 * Used to build the backup folder path, both here and in BackupTask.
	 */
	String packageName;
	/**
	 * Assigned in onCreate and null before then. AlwaysShowListener writes through it.
	 */
	SharedPreferences prefs;
	private Boolean alwaysShow;

	/**
	 * The listeners only keep this reference when the fields are set up; onCreate attaches them to
	 * the rows.
	 */
	View.OnClickListener disableAdminListener = new DisableAdminClickListener(this);

	View.OnClickListener titleBarListener = new TitleBarClickListener(this);
	
	ChoiceListener daemonTypeListener = new DaemonTypeListener(this);

	ChoiceListener alertBeforeListener = new AlertBeforeListener(this);

	ChoiceListener wakeLockListener = new WakeLockListener(this);

	ChoiceListener notificationTypeListener = new NotificationTypeListener(this);
	
	BooleanChoiceListener alwaysShowListener = new AlwaysShowListener(this);

	View.OnClickListener backupClickListener = new BackupClickListener(this);
	
	View.OnClickListener restoreClickListener = new RestoreClickListener(this);
	Divider divider;

	/**
	 * True only for the fully mounted state; read-only or absent media count as unavailable.
	 */
	static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Looks first under backups/apps/<package>/databasedata, the folder BackupTask writes to, and
	 * then under Android/backup/<package>/databasedata.
	 */
	final void showBackupInfo(){
		File backupDbFile = new File(
				Environment.getExternalStorageDirectory()
						+ "/backups/apps/" + packageName
						+ "/databasedata/sqlite.db");
		if (!backupDbFile.exists()) {
			backupDbFile = new File(Environment.getExternalStorageDirectory() + 
					"/Android/backup/" + packageName
					+ "/databasedata/sqlite.db");
			if (!backupDbFile.exists()) {
				// When neither file exists, both summaries are cleared.
				backupItem.setSummary("");
				restoreItem.setSummary("");
				return;
			}
		}
		// The backup row shows the file's last-modified time as a full date and medium time. The
		// restore row shows the file's path.
		backupItem.setSummary(DateFormat
				.getDateTimeInstance(DateFormat.FULL,
						DateFormat.MEDIUM).format(
						backupDbFile.lastModified()));
		restoreItem.setSummary(backupDbFile.getPath());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.timer_android_config);
		packageName = getPackageName();
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		container = (LinearLayout) findViewById(R.id.config_layout);

		// A missing daemon type defaults to index 0.
		int daemonType = getSharedPreferences(
        		"SHARE_PRE_CONFIG_TITLE", MODE_MULTI_PROCESS).getInt(
        		"SHARE_PRE_CONFIG_DAEMON_TYPE", 0);
		daemonTypeItem = new ChoiceItem(TimerAndroidConfig.this,
				R.array.daemon_types, daemonType, daemonTypeListener);

		int itemIndex = 0;
		alwaysShowItem = new BooleanItem(TimerAndroidConfig.this);
		// Maps the stored seconds to a list position: 0, 10, 20, 30 and 60 give 0 to 4, so 30
		// gives 3. Any other value keeps 0.
		switch (AlarmSettings.getAlertBeforeSeconds(TimerAndroidConfig.this)) {
		case 0:
			itemIndex = 0;
			break;
		case 10:
			itemIndex = 1;
			break;
		case 20:
			itemIndex = 2;
			break;
		case 30:
			itemIndex = 3;
			break;
		case 60:
			itemIndex = 4;
			break;
		}
		
		alertBeforeItem = new ChoiceItem(TimerAndroidConfig.this,
				R.array.alert_before_seconds, itemIndex, alertBeforeListener);
		
		// Wake lock and notification types are stored as list positions and used directly.
		itemIndex = AlarmSettings.getWakeLockType(TimerAndroidConfig.this);
		wakeLockItem = new ChoiceItem(TimerAndroidConfig.this,
				R.array.runtask_wakelock_types, itemIndex, wakeLockListener);

		itemIndex = AlarmSettings.getNotificationType(TimerAndroidConfig.this);
		notificationTypeItem = new ChoiceItem(
				TimerAndroidConfig.this,
				R.array.notification_type,
				itemIndex, notificationTypeListener);

		backupItem = new TwoLineItem(TimerAndroidConfig.this);
		restoreItem = new TwoLineItem(TimerAndroidConfig.this);

		disableAdminItem = new TwoLineItem(this);
		divider = new Divider(this);
		prefs = getSharedPreferences("SHARE_PRE_CONFIG_TITLE",
				MODE_MULTI_PROCESS);
		// Always-show defaults to on when nothing is stored.
		alwaysShow = prefs.getBoolean(
				"SHARE_PRE_CONFIG_NOTI_NEXT_TASK_ALWAYS_SHOW",
				true);
		alwaysShowItem.setTitle(getString(R.string.timer_android_config_notification_always_show));
		alwaysShowItem.setChecked(alwaysShow.booleanValue());
		// The listener is attached after setChecked, so setting the initial state cannot reach it.
		alwaysShowItem.setOnCheckedChangedListener(alwaysShowListener);
		
		daemonTypeItem.setTitle(getString(R.string.timer_android_config_daemon_type));
		alertBeforeItem.setTitle(getString(R.string.timer_android_config_alert_before_execute));
		wakeLockItem.setTitle(getString(R.string.timer_android_config_wake_lock));
		notificationTypeItem.setTitle(getString(R.string.timer_android_config_notification_type));
		
		backupItem.setTitle(getString(R.string.backup));
		backupItem.setOnClickListener(backupClickListener);
		backupItem.showSummary();
		
		restoreItem.setTitle(getString(R.string.restore));
		restoreItem.setOnClickListener(restoreClickListener);
		restoreItem.showSummary();
		
		disableAdminItem.setTitle(getString(R.string.disable_admin));
		disableAdminItem.setOnClickListener(disableAdminListener);
		disableAdminItem.setSummary(getString(R.string.disable_admin_content));
		
		titleBar.setFlags(50);
		titleBar.setBackListener(titleBarListener);
		titleBar.setPrimaryButton(getString(R.string.ok), titleBarListener);
		titleBar.setTitle(getString(R.string.settings));
		// Rows are added in display order, each followed by a new divider.
		container.addView(daemonTypeItem);
		container.addView(new Divider(this));
		container.addView(alertBeforeItem);
		container.addView(new Divider(this));
		container.addView(wakeLockItem);
		container.addView(new Divider(this));
		container.addView(notificationTypeItem);
		container.addView(new Divider(this));
		container.addView(alwaysShowItem);
		container.addView(new Divider(this));
		container.addView(backupItem);
		container.addView(new Divider(this));
		container.addView(restoreItem);
		container.addView(new Divider(this));

		// The disable-admin row and its divider field are added only when LockScreenReceiver is an
		// active device admin.
		DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
		boolean active = dpm.isAdminActive(new ComponentName(this,
				LockScreenReceiver.class));
		if (active) {
			container.addView(disableAdminItem);
			container.addView(divider);
		}
		
		// Runs last, once backupItem and restoreItem exist.
		showBackupInfo();
	}
}
