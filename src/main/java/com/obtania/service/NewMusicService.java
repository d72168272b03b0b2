/*
 * Rings an alarm as a foreground service: it plays a sound, optionally vibrates, and opens a
 * full-screen activity and a floating window with snooze and close buttons. It also keeps
 * notification 5 up to date. onCreate records the music and alarm stream volumes, starts the
 * foreground notification and registers receivers for the snooze, dismiss and stop-service
 * actions. onStartCommand copies the alarm settings from the intent extras and calls startAlarm,
 * which may schedule a gradual-volume task and an auto-snooze task. snooze silences everything,
 * restores the saved volumes and schedules a snooze task; closeAlarm silences and stops the
 * service. Every task runs on the one shared Timer, which onDestroy cancels before restoring both
 * volumes.
 */
package com.obtania.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.stats.EventLogger;
import com.obtania.notification.MusicNotifier;
import com.obtania.task.toast.TaskLog;
import com.obtania.task.view.other.AlarmFullScreen;
import com.obtania.timedo.alarm.AlarmErrorLog;
import com.obtania.timedo.alarm.AlarmHelper;
import com.obtania.util.VolumeUtil;
import com.obtania.widget.AlarmWidget;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class NewMusicService extends Service {
	private MediaPlayer mediaPlayer = null;
	private Vibrator vibrator;
	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent pendingIntent;

	private int snoozeMinutes;
	private int loopMinutes;
	/**
	 * Auto snoozes still allowed; autoSnoozeOrClose decrements it each time it snoozes.
	 */
	int autoSnoozeCount;
	/**
	 * Both saved volumes are read once in onCreate, so later startAlarm and snooze calls never
	 * overwrite the levels that snooze and onDestroy restore.
	 */
	private int savedAlarmVolume;
	private int savedMusicVolume;
	/**
	 * Target volume on the music stream's scale; startAlarm maps it onto streamType.
	 */
	int musicVolume;
	/**
	 * Chosen in startAlarm before the source is prepared, because setAudioStreamType only takes
	 * effect when called before prepare.
	 */
	int streamType;
	private Uri alarmUri;
	private boolean forceSpeaker;
	private boolean vibrateEnabled;
	private boolean gradualVolumeEnabled;
	private String memo;
	private String musicName;
	private int logId;

	// 所有定时任务共用一个Timer
	private Timer timer = new Timer();

	private AlarmHelper alarmHelper;
	private AlarmWidget alarmWidget;

	View.OnClickListener snoozeListener = new AlarmSnoozeListener(this);

	final Handler handler = new AlarmHandler(this);
	/**
	 * A cancelled TimerTask cannot be scheduled again, so every schedule call builds a new task
	 * object for these fields.
	 */
	private TimerTask snoozeTask;
	private TimerTask autoSnoozeTask;

	View.OnClickListener closeListener = new AlarmCloseListener(this);

	MediaPlayer.OnCompletionListener completionListener = new AlarmCompletionListener(this);

	@Override
	public void onCreate() {
		savedMusicVolume = VolumeUtil.getCurrentVolume(this, AudioManager.STREAM_MUSIC);
		savedAlarmVolume = VolumeUtil.getCurrentVolume(this, AudioManager.STREAM_ALARM);

		notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();

		Intent intent = new Intent();
		intent.setAction("com.obtania.action.music.STOPSERVICE");
		// Tapping the notification broadcasts the stop-service action, which stopReceiver receives
		// once registered below.
		pendingIntent = PendingIntent.getBroadcast(NewMusicService.this, 0, intent, 0);
		notification.icon = R.drawable.appwidget_played;
		notification.when = System.currentTimeMillis();
		// setEventInfo reads icon and when from the bare Notification set just above and replaces
		// it with a built one carrying empty texts.
		setEventInfo("", "");

		// Id 5 is reused by every notify call below, so later updates replace this foreground
		// notification.
		startForeground(5, notification);

		super.onCreate();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obtania.action.music.ALARM_SNOOZE");
		this.registerReceiver(snoozeReceiver, intentFilter);

		intentFilter = new IntentFilter();
		intentFilter.addAction("com.obtania.action.music.ALARM_DISMISS");
		this.registerReceiver(dismissReceiver, intentFilter);

		intentFilter = new IntentFilter();
		intentFilter.addAction("com.obtania.action.music.STOPSERVICE");
		this.registerReceiver(stopReceiver, intentFilter);

	}

	private final BroadcastReceiver snoozeReceiver = new AlarmSnoozeReceiver(this);

	private final BroadcastReceiver dismissReceiver = new AlarmDismissReceiver(this);

	private final BroadcastReceiver stopReceiver = new AlarmStopReceiver(this);

	@Override
	public void onDestroy() {
		this.unregisterReceiver(snoozeReceiver);
		this.unregisterReceiver(dismissReceiver);
		this.unregisterReceiver(stopReceiver);

		cancelVolumeTask();
		cancelVibrate();
		cancelSnoozeTask();
		cancelAutoSnoozeTask();
		// Cancelling the Timer ends its thread and drops any task still queued; it accepts no new
		// tasks afterwards.
		timer.cancel();

		// restore sound
		VolumeUtil.setVolume(this, AudioManager.STREAM_MUSIC, savedMusicVolume);
		VolumeUtil.setVolume(this, AudioManager.STREAM_ALARM, savedAlarmVolume);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		stopForeground(true);
		EventLogger.logEvent(NewMusicService.class.getName(), 7);
		super.onDestroy();
	}

	/**
	 * Static, so each start overwrites one value shared by every instance and by any class reading
	 * it.
	 */
	public static int volumeBehavior = 1;
	int gradualStep;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart after the process was killed brings no intent, and so no alarm to ring.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		logId = intent.getIntExtra("com.obtania.extra.music.LOG_ID", 0);
		alarmUri = intent.getParcelableExtra("com.obtania.extra.music.MUSIC_URI");
		// Defaults when an extra is missing: volume 50, snooze 5 minutes, no auto snooze, play
		// once, no vibration, music stream, no gradual volume.
		musicVolume = intent.getIntExtra("com.obtania.extra.music.MUSIC_VOLUME", 50);
		snoozeMinutes = intent.getIntExtra("com.obtania.extra.music.MUSIC_SNOOZETIME", 5);
		autoSnoozeCount = intent.getIntExtra("com.obtania.extra.music.MUSIC_AUTOSNOOZE", 0);
		loopMinutes = intent.getIntExtra("com.obtania.extra.music.MUSIC_LOOP", 0);
		vibrateEnabled = intent.getIntExtra("com.obtania.extra.music.MUSIC_VIBRATE", 0) != 0;
		forceSpeaker = intent.getIntExtra("com.obtania.extra.music.MUSIC_FORCESPEAKER", 0) != 0;

		gradualVolumeEnabled = intent.getIntExtra("com.obtania.extra.music.MUSIC_GRADUALLYVOLUME", 0) != 0;

		memo = intent.getStringExtra("com.obtania.extra.music.MUSIC_MEMO");
		musicName = intent.getStringExtra("com.obtania.extra.music.MUSIC_NAME");
		volumeBehavior = intent.getIntExtra("com.obtania.extra.music.MUSIC_VOLUME_BEHAVIOR", 1);
		startAlarm();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	final void startAlarm() {

		// Cancelling the earlier tasks first lets a later start request run startAlarm again
		// without two volume ramps or two auto-snooze timers overlapping.
		cancelSnoozeTask();
		cancelAutoSnoozeTask();
		cancelVolumeTask();

		Intent intent = new Intent(NewMusicService.this, AlarmFullScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "USER_WAKELOCKTAG");
		// The 30000 ms timeout releases the lock on its own; ACQUIRE_CAUSES_WAKEUP turns the
		// screen on and ON_AFTER_RELEASE keeps it lit briefly afterwards.
		wakeLock.acquire(30000);

		// turn on vibration
		cancelVibrate();
		if (vibrateEnabled) {
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// Pattern {500, 500} with repeat index 0: wait 500 ms, vibrate 500 ms, and repeat from
			// the start until cancelVibrate.
			vibrator.vibrate(new long[] { 500, 500 }, 0);
		}

		// play sound
		try {
			// A playing player is stopped and reset for reuse; otherwise, including after snooze
			// or closeAlarm nulled the field, a new player is created.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
			} else {
				mediaPlayer = new MediaPlayer();
			}
		} catch (Exception e) {
			// isPlaying throws IllegalStateException on a player in a bad state; a fresh player
			// replaces it so playback can still begin.
			AlarmErrorLog.log(this, "start IllegalStateException from isPlaying, the user doesn't know");
			mediaPlayer = null;
			mediaPlayer = new MediaPlayer();
		}

		if (forceSpeaker) {
			streamType = AudioManager.STREAM_ALARM;
		} else {
			streamType = AudioManager.STREAM_MUSIC;
		}

		boolean status = setSourceAndPrepare(alarmUri);

		if (!status) {
			TaskLog.appendLog(NewMusicService.this, getString(R.string.music_invaliduri), logId);
			// The fallback is the device's default alarm ringtone on the same stream type; the
			// field is replaced so the titles shown below name the fallback.
			alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
			status = setSourceAndPrepare(alarmUri);
		}

		mediaPlayer.setScreenOnWhilePlaying(true);
		mediaPlayer.setWakeMode(NewMusicService.this, PowerManager.FULL_WAKE_LOCK);
		mediaPlayer.setOnCompletionListener(completionListener);

		if (gradualVolumeEnabled) {
			VolumeUtil.setVolume(NewMusicService.this, streamType, 0);
			gradualStep = 0;
			cancelVolumeTask();
			volumeTask = new GradualVolumeTask(NewMusicService.this);
			// Delay 0 runs the first step at once; 20 steps 250 ms apart reach the target in about
			// 5 seconds.
			timer.scheduleAtFixedRate(volumeTask, 0, 250);
		} else {
			// The music-scale volume is mapped onto streamType with integer division: musicVolume
			// 10, alarm max 7 and music max 15 give 70 / 15 = 4.
			VolumeUtil.setVolume(NewMusicService.this, streamType, musicVolume * VolumeUtil.getMaxVolume(this, streamType)
					/ VolumeUtil.getMaxVolume(this, AudioManager.STREAM_MUSIC));
		}

		// -1: loop forever, 0: play once, otherwise loop and schedule the auto snooze after loopMinutes
		if (loopMinutes == -1) {
			mediaPlayer.setLooping(true);
		} else if (loopMinutes == 0) {
			mediaPlayer.setLooping(false);
		} else {
			mediaPlayer.setLooping(true);
			// loopMinutes 3 gives 180000 ms; the long factors keep large minute counts from
			// overflowing int.
			long loopTime = loopMinutes * 60L * 1000L;
			cancelAutoSnoozeTask();
			autoSnoozeTask = new AutoSnoozeTask(NewMusicService.this);
			timer.schedule(autoSnoozeTask, loopTime);
		}

		// Neither source loaded: the window and vibration still tell of the alarm.
		if (status) {
			mediaPlayer.start();
		}

		// A window still showing from an earlier start only gets its message refreshed; otherwise
		// a new helper and widget are built, set to show over the lock screen, and shown.
		if (alarmHelper != null && alarmWidget != null && alarmHelper.isShowing()) {
			String message = "";
			if (memo != null && !memo.equals("")) {
				message += getString(R.string.music_memo) + "：" + memo;
			} else {
				// We want show music name
				message += getString(R.string.music_nowplaying) + "：" + VolumeUtil.getMusicTitle(NewMusicService.this, alarmUri);
			}
			alarmWidget.setMessage(message);
		} else {
			alarmHelper = new AlarmHelper(NewMusicService.this);
			alarmWidget = new AlarmWidget(NewMusicService.this);
			if (musicName != null && !musicName.equals("")) {
				alarmWidget.setTitle(musicName);
			} else {
				alarmWidget.setTitle(getString(R.string.music_alarm_title));
			}
			String message = "";
			if (memo != null && !memo.equals("")) {
				message += getString(R.string.music_memo) + "：" + memo;
			} else {
				// We want show music name
				message += getString(R.string.music_nowplaying) + "：" + VolumeUtil.getMusicTitle(NewMusicService.this, alarmUri);
			}
			alarmWidget.setMessage(message);
			alarmWidget.setPositiveButton(getString(R.string.music_snooze), snoozeListener);
			alarmWidget.setNegativeButton(getString(R.string.music_close), closeListener);

			alarmWidget.setShowOverLockScreen();
			alarmWidget.setTurnScreenOn();
			alarmWidget.setKeepScreenOn();

			alarmHelper.show(alarmWidget, -1, -1);
		}

		// The ticker and texts are set before notify so the id 5 notification names what is now
		// playing.
		String notifyText = getString(R.string.music_nowplaying) + " " + VolumeUtil.getMusicTitle(NewMusicService.this, alarmUri);
		notification.tickerText = notifyText;
		setEventInfo(notifyText, getString(R.string.music_clicktofinish));
		notificationManager.notify(5, notification);

	}

	/**
	 * Rebuilds the notification with its icon, time and ticker, the given texts and the tap intent.
	 */
	private void setEventInfo(String title, String text) {
		// The icon, when and ticker are read from the previous object, so callers set those fields
		// before calling, as snooze does.
		notification = MusicNotifier.newBuilder(this).setSmallIcon(notification.icon).setWhen(notification.when)
				.setShowWhen(true).setTicker(notification.tickerText).setContentTitle(title).setContentText(text)
				.setContentIntent(pendingIntent).build();
	}

	private boolean setSourceAndPrepare(Uri uri) {
		boolean status = false;
		try {
			// Each attempt resets first, so a failed first source leaves the player idle and the
			// fallback call can load another; any exception yields false.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(NewMusicService.this, uri);
			mediaPlayer.setAudioStreamType(streamType);
			mediaPlayer.prepare();
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	private TimerTask volumeTask;

	final void snooze() {

		notification.tickerText = getString(R.string.music_opensnoozemode);
		// when shows the snooze end time: snoozeMinutes 5 puts it 300000 ms ahead.
		notification.when = Calendar.getInstance().getTimeInMillis() + snoozeMinutes * 60L * 1000L;
		setEventInfo(getString(R.string.music_snoozemodeisopen), getString(R.string.music_clicktofinishsnooze));
		notificationManager.notify(5, notification);

		cancelVibrate();
		if (alarmHelper != null) {
			alarmHelper.hide();
		}

		Intent closeAlarmFullScreenIntent = new Intent("com.obtania.action.music.CLOSE_WINDOW");

		// 通知关闭提醒窗口
		sendBroadcast(closeAlarmFullScreenIntent);

		try {
			// The player is released and nulled either way, so the next startAlarm builds a new
			// one.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			} else if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			AlarmErrorLog.log(this, "snooze IllegalStateException from isPlaying, the user doesn't know");
		}

		cancelVolumeTask();
		cancelSnoozeTask();
		cancelAutoSnoozeTask();

		// restore sound
		VolumeUtil.setVolume(NewMusicService.this, AudioManager.STREAM_MUSIC, savedMusicVolume);
		VolumeUtil.setVolume(NewMusicService.this, AudioManager.STREAM_ALARM, savedAlarmVolume);

		// set snooze
		cancelSnoozeTask();
		snoozeTask = new AlarmSnoozeTask(NewMusicService.this);
		timer.schedule(snoozeTask, snoozeMinutes * 60L * 1000L);

	}

	private void cancelVibrate() {
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	/**
	 * 还有自动贪睡次数时贪睡，否则关闭闹钟
	 */
	static void autoSnoozeOrClose(NewMusicService service) {
		// With autoSnoozeCount 2, the first two calls snooze and the third closes; because the
		// test is != 0, a negative count keeps snoozing.
		if (service.autoSnoozeCount != 0) {
			service.autoSnoozeCount--;
			service.snooze();
		} else {
			service.closeAlarm();
		}
	}

	private void cancelSnoozeTask() {
		if (snoozeTask != null) {
			snoozeTask.cancel();
		}
	}

	/**
	 * 音量渐强：分20步升到目标音量
	 */
	static void increaseVolumeStep(NewMusicService service) {
		service.gradualStep++;
		// Step k sets round(musicVolume * k * streamMax / musicMax / 20); with musicVolume 10 and
		// both maxima 15, step 1 gives round(0.5) = 1, step 10 gives 5 and step 20 gives 10.
		VolumeUtil.setVolume(service, service.streamType,
				Math.round((float) service.musicVolume * service.gradualStep * VolumeUtil.getMaxVolume(service, service.streamType)
						/ VolumeUtil.getMaxVolume(service, AudioManager.STREAM_MUSIC) / 20.0F));
		// Step 20 is the full target, so the ramp task cancels itself there.
		if (service.gradualStep == 20) {
			service.cancelVolumeTask();
		}
	}

	private void cancelAutoSnoozeTask() {
		if (autoSnoozeTask != null) {
			autoSnoozeTask.cancel();
		}
	}

	final void cancelVolumeTask() {
		if (volumeTask != null) {
			volumeTask.cancel();
		}
	}

	final void closeAlarm() {

		cancelVibrate();
		if (alarmHelper != null) {
			alarmHelper.hide();
		}

		Intent closeAlarmFullScreenIntent = new Intent("com.obtania.action.music.CLOSE_WINDOW");

		// 通知关闭提醒窗口
		sendBroadcast(closeAlarmFullScreenIntent);

		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			} else if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			AlarmErrorLog.log(this, "close IllegalStateException from isPlaying, the user doesn't know");
		}

		// CloseAlarmRunnable is queued on the main thread and runs after this method returns,
		// following the stopSelf request.
		new Handler(Looper.getMainLooper()).post(new CloseAlarmRunnable(this));
		// stopSelf leads to onDestroy, which cancels the remaining tasks and the Timer, restores
		// the volumes and removes the foreground notification.
		stopSelf();
	}
}
