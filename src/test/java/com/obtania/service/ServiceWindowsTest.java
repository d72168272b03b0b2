/*
 * Starts AlertBeforeExecuteService, NewMusicService and MusicService under Robolectric and checks
 * what they do through the LinearLayout windows in the window manager, the shadow media players,
 * the music stream volume and the notifications. setUp registers the song's duration and records
 * every MediaPlayer created, so sounding() can pick out the one in the STARTED state. Main-looper
 * work runs only when idle() or tick() is called. tick() first sleeps in real time, so that a
 * java.util.Timer thread can post its work to the looper. Most tests end with destroy(), so that
 * one case's windows and players are gone before the next case starts.
 */
package com.obtania.service;

import static com.obtania.ViewFinder.find;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.keeptime.xtwapp.R;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;
import com.obtania.task.view.other.AlarmFullScreen;
import com.obtania.timedo.alarm.AlarmHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// The alert, alarm and music services, started as Android starts them, driven through their floating windows.
@RunWith(RobolectricTestRunner.class)
public class ServiceWindowsTest {
	/**
	 * Prefix joined to every extra key built in alarm() and music(), giving keys such as the
	 * prefix followed by MUSIC_URI.
	 */
	private static final String X = "com.obtania.extra.music.";
	/**
	 * No real file is read: the entry made in setUp is the only thing that lets the shadow player
	 * accept this source.
	 */
	private static final Uri SONG = Uri.parse("file:///sdcard/wake.mp3");
	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	/**
	 * JUnit makes a new instance for each test, so the list starts empty every time and fills in
	 * creation order.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() {
		// 60000 ms of duration and no preparation delay, so a started player completes once 60 s
		// of looper time has passed, which the auto snooze test relies on.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, SONG), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Called for every MediaPlayer made anywhere in the app, not just the one that sounds,
		// which is why sounding() filters by state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	private ShadowNotificationManager notifications() {
		// The alarm posts notification id 5 and the music service id 6, as the tests below read
		// them.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static void idle() {
		// Runs everything due on the paused main looper without moving its clock.
		shadowOf(getMainLooper()).idle();
	}

	/** Lets the services' java.util.Timer (real time) post its work, then runs it. */
	private static void tick(long ms) throws InterruptedException {
		// ms must cover the timer period being waited for; for example, tick(1100) lets a
		// one-second countdown step happen at least once.
		Thread.sleep(ms);
		idle();
	}

	/** The floating windows (AlarmHelper's), not the activities'. */
	private List<View> windows() {
		List<View> views = new ArrayList<View>();
		// Activity decor views are not LinearLayouts, so only the services' floating roots pass
		// the check below.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
			if (v instanceof LinearLayout)
				views.add(v);
		return views;
	}


	private void click(View root, int text) {
		// find matches a view by its visible text, so the lookup uses the resolved string. idle
		// then runs whatever the click posted.
		find(root, app.getString(text)).performClick();
		idle();
	}

	private Task insertGroup(long nextTime) {
		TaskDao dao = new TaskDao(app);
		// Every minute since ten minutes before the next run.
		dao.insert(new Task(null, "g", nextTime - 600000, nextTime, "EVERYMINUTE", "1", "", "", "true", "Walk", -1, 0));
		// Each test begins with an empty database, so the next task is the group just inserted;
		// later checks compare times and ids against it.
		return dao.getNextTask();
	}

	private ServiceController<AlertBeforeExecuteService> alert() {
		// The flags are 0 and the start id is 1; idle then lets onStartCommand's posted work add
		// the window.
		ServiceController<AlertBeforeExecuteService> c = Robolectric
				.buildService(AlertBeforeExecuteService.class, new Intent()).create().startCommand(0, 1);
		idle();
		return c;
	}

	/** The lower of the switcher's two texts, the one last shown while counting down. */
	private static int shown(AlertBeforeExecuteService s) {
		// Starting at MAX_VALUE skips a blank child. For texts "4" and "" the result is 4; if both
		// are blank it stays MAX_VALUE, which fails any range check.
		int n = Integer.MAX_VALUE;
		for (int i = 0; i < 2; i++) {
			String t = ((TextView) s.countdownSwitcher.getChildAt(i)).getText().toString();
			n = t.isEmpty() ? n : Math.min(n, Integer.parseInt(t));
		}
		return n;
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void alertCountsDownAndClosesOnRunNormally() throws Exception {
		// Five seconds ahead falls inside the alert's ten-second range, so the window appears.
		Task group = insertGroup(System.currentTimeMillis() + 5000);
		ServiceController<AlertBeforeExecuteService> c = alert();
		AlertBeforeExecuteService s = c.get();
		View w = windows().get(0);
		assertNotNull(find(w, app.getString(R.string.task_tip_alert_dialog_title_pre) + "Walk"));
		// 30 dp, on a screen of density 2.
		assertEquals(60f, ((TextView) s.countdownSwitcher.getChildAt(0)).getTextSize(), 0.5f);
		// Some milliseconds pass between insert and the first draw, so the countdown may already
		// read below 5; 3 leaves room for a slow start.
		int n = shown(s);
		assertTrue(n <= 5 && n >= 3);
		// After 1.1 s the timer has stepped at least once, so the lower shown number must have
		// dropped.
		tick(1100);
		assertTrue(shown(s) < n);

		// Choosing to run normally must close the window, stop the service and leave the stored
		// alarm time at the group's own next run.
		click(w, R.string.run_normally);
		assertTrue(windows().isEmpty());
		assertTrue(shadowOf(s).isStoppedBySelf());
		assertEquals(group.getNextTime(), new TaskDao(app).getAlarmTime());
		c.destroy();
	}

	@Test
	public void alertSkipMovesTheGroupsNextRun() {
		Task group = insertGroup(System.currentTimeMillis() + 5000);
		// Stopped from outside, it takes its window along.
		alert().destroy();
		assertTrue(windows().isEmpty());
		ServiceController<AlertBeforeExecuteService> c = alert();
		click(windows().get(0), R.string.alert_dialog_skip);
		// Skipping moves the run by one EVERYMINUTE step of 60000 ms, both in the stored row and
		// in the static TaskDao.nextTaskTime.
		assertEquals(group.getNextTime() + 60000, new TaskDao(app).getTask(group.getId()).getNextTime());
		assertEquals(group.getNextTime() + 60000, TaskDao.nextTaskTime);
		assertTrue(windows().isEmpty());
		assertTrue(shadowOf(c.get()).isStoppedBySelf());
		c.destroy();
	}

	@Test
	public void alertStopsOutsideItsSecondsAndAtTheRun() throws Exception {
		// 12 s away is beyond the 10 s alert: it stops at once.
		insertGroup(System.currentTimeMillis() + 12000);
		ServiceController<AlertBeforeExecuteService> c = alert();
		assertTrue(shadowOf(c.get()).isStoppedBySelf());
		assertTrue(windows().isEmpty());
		c.destroy();
		// Within it, the window stays until the run comes.
		insertGroup(System.currentTimeMillis() + 3000);
		c = alert();
		assertFalse(shadowOf(c.get()).isStoppedBySelf());
		assertEquals(1, windows().size());
		// Four seconds passes the run three seconds away, so the service closes on its own.
		tick(4000);
		assertTrue(shadowOf(c.get()).isStoppedBySelf());
		assertTrue(windows().isEmpty());
		c.destroy();
	}

	@Test
	public void floatingWindowShowsTheSameViewAgainAfterHide() {
		AlarmHelper helper = new AlarmHelper(app);
		TextView view = new TextView(app);
		// Hiding and then showing the same view must attach it again: exactly one window, and that
		// window is the view's parent.
		helper.show(view, 0, 0);
		helper.hide();
		helper.show(view, 0, 0);
		assertEquals(1, windows().size());
		assertSame(windows().get(0), view.getParent());
	}

	@Test
	public void servicesRestartedWithoutIntentStopQuietly() {
		NewMusicService alarm = Robolectric.buildService(NewMusicService.class).create().get();
		// A null intent with START_FLAG_RETRY is how Android restarts a killed service. Each
		// service must decline a restart with START_NOT_STICKY, stop itself, play nothing and show
		// no window.
		assertEquals(Service.START_NOT_STICKY, alarm.onStartCommand(null, Service.START_FLAG_RETRY, 1));
		assertTrue(shadowOf(alarm).isStoppedBySelf());
		MusicService music = Robolectric.buildService(MusicService.class).create().get();
		assertEquals(Service.START_NOT_STICKY, music.onStartCommand(null, Service.START_FLAG_RETRY, 1));
		assertTrue(shadowOf(music).isStoppedBySelf());
		assertNull(sounding());
		assertTrue(windows().isEmpty());
	}

	private ServiceController<NewMusicService> alarm(int snooze, int autoSnooze, int gradual) {
		// The volume is always 10. snooze is in minutes (1 gives a notification 60000 ms ahead);
		// autoSnooze counts the snoozes that happen on their own; gradual 1 turns the rising
		// volume on.
		Intent i = new Intent().putExtra(X + "MUSIC_URI", SONG).putExtra(X + "MUSIC_NAME", "Wake")
				.putExtra(X + "MUSIC_MEMO", "Meeting").putExtra(X + "MUSIC_VOLUME", 10)
				.putExtra(X + "MUSIC_SNOOZETIME", snooze).putExtra(X + "MUSIC_AUTOSNOOZE", autoSnooze)
				.putExtra(X + "MUSIC_GRADUALLYVOLUME", gradual);
		return Robolectric.buildService(NewMusicService.class, i).create().startCommand(0, 1);
	}

	/** The one player that is playing, or null (the ringtone read for the title makes players too). */
	private MediaPlayer sounding() {
		MediaPlayer found = null;
		for (MediaPlayer p : players)
			if (shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED) {
				// Two started players at once fail here, so every caller also checks that only one
				// sound plays.
				assertNull(found);
				found = p;
			}
		return found;
	}

	@Test
	public void alarmPlaysTheSoundWithTitleAndMemo() {
		ServiceController<NewMusicService> c = alarm(5, 0, 0);
		idle();
		assertEquals(DataSource.toDataSource(app, SONG), shadowOf(sounding()).getDataSource());
		// The service sets the music stream to the volume extra.
		assertEquals(10, audio.getStreamVolume(STREAM_MUSIC));
		View w = windows().get(0);
		assertNotNull(find(w, "Wake"));
		assertNotNull(find(w, app.getString(R.string.music_memo) + "：Meeting"));
		// The service asks for the full-screen activity as well as the floating window.
		assertEquals(AlarmFullScreen.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		c.destroy();
	}

	@Test
	public void alarmSnoozeStopsItAndRingsAgainAfterTheSnoozeTime() throws Exception {
		ServiceController<NewMusicService> c = alarm(1, 0, 0);
		idle();
		click(windows().get(0), R.string.music_snooze);
		assertNull(sounding());
		assertTrue(windows().isEmpty());
		// A one-minute snooze puts the notification's time 60000 ms ahead, with 5 s allowed for
		// the time the test itself takes.
		assertEquals(System.currentTimeMillis() + 60000, notifications().getNotification(5).when, 5000);
		// 1.5 s is far below the minute, so nothing may ring yet.
		tick(1500);
		assertNull(sounding());
		c.destroy();

		// A 0-minute snooze from the full screen's button rings again at once.
		c = alarm(0, 0, 0);
		idle();
		MediaPlayer first = sounding();
		// Robolectric does not launch activities that are only requested, so the full screen is
		// built by hand to press its button.
		Activity screen = Robolectric.buildActivity(AlarmFullScreen.class).setup().get();
		click(screen.getWindow().getDecorView(), R.string.music_snooze);
		assertTrue(screen.isFinishing());
		// The first player is released rather than merely paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// 800 ms lets the zero-minute snooze start a new player and reopen the window.
		tick(800);
		assertNotNull(sounding());
		assertEquals(1, windows().size());
		c.destroy();
	}

	@Test
	public void alarmCloseStopsItAndTheService() throws Exception {
		ServiceController<NewMusicService> c = alarm(5, 0, 0);
		idle();
		MediaPlayer p = sounding();
		// The screen is built before closing so the close can be seen to finish it.
		Activity screen = Robolectric.buildActivity(AlarmFullScreen.class).setup().get();
		click(windows().get(0), R.string.music_close);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
		assertTrue(windows().isEmpty());
		assertTrue(screen.isFinishing());
		assertTrue(shadowOf(c.get()).isStoppedBySelf());
		c.destroy();

		// A tap on its notification closes it too.
		c = alarm(5, 0, 0);
		idle();
		// Sending the PendingIntent delivers it as a tap on the notification would.
		notifications().getNotification(5).contentIntent.send();
		idle();
		assertNull(sounding());
		assertTrue(shadowOf(c.get()).isStoppedBySelf());
		c.destroy();
	}

	@Test
	public void alarmAutoSnoozeAndGradualVolumeFollowTheirExtras() throws Exception {
		// One auto snooze: the first end of the sound snoozes, the second closes.
		ServiceController<NewMusicService> c = alarm(0, 1, 0);
		idle();
		MediaPlayer first = sounding();
		// Moving the looper clock by the registered 60 s makes the shadow player complete, which
		// counts as the first auto snooze.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertFalse(shadowOf(c.get()).isStoppedBySelf());
		// The snooze time is 0, so a short real-time wait lets the timer start a different player.
		tick(800);
		assertNotSame(first, sounding());
		assertNotNull(sounding());
		// The second completion finds no auto snoozes left, so it closes the service and its
		// window.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertNull(sounding());
		assertTrue(shadowOf(c.get()).isStoppedBySelf());
		assertTrue(windows().isEmpty());
		c.destroy();

		// Gradual volume starts silent and rises in 20 steps of 250 ms to the volume asked for.
		c = alarm(5, 0, 1);
		// Read without idle, straight after start, while the ramp is still low.
		int early = audio.getStreamVolume(STREAM_MUSIC);
		assertTrue(early < 10);
		tick(600);
		assertTrue(audio.getStreamVolume(STREAM_MUSIC) > early);
		// 60 ticks of 100 ms give 6 s, more than the 20 × 250 = 5000 ms the ramp needs.
		for (int i = 0; i < 60; i++)
			tick(100);
		assertEquals(10, audio.getStreamVolume(STREAM_MUSIC));
		c.destroy();
	}

	private ServiceController<MusicService> music() {
		ServiceController<MusicService> c = Robolectric
				.buildService(MusicService.class, new Intent().putExtra(X + "MUSIC_URI", SONG)).create().startCommand(0, 1);
		// The music service gets only the URI extra, and idle lets it start playing and post its
		// window.
		idle();
		return c;
	}

	private View control(Class<?> listener) {
		// Which button does what is found from its click listener's class, not from its place in
		// this list.
		int[] ids = { R.id.MusicControl_1_btn, R.id.MusicControl_2_btn, R.id.MusicControl_3_btn,
				R.id.MusicControl_4_btn, R.id.MusicControl_5_btn };
		for (int id : ids) {
			// Returns null if no button has that listener, and the caller's performClick then
			// throws.
			View b = windows().get(0).findViewById(id);
			if (listener.isInstance(shadowOf(b).getOnClickListener()))
				return b;
		}
		return null;
	}

	private int musicIcon() {
		// The small icon of notification 6 shows whether music is playing or paused.
		return notifications().getNotification(6).getSmallIcon().getResId();
	}

	@Test
	public void musicControlsPlayPauseAndClose() {
		// The volume set before start must come back after closing (3 at the end of the test).
		audio.setStreamVolume(STREAM_MUSIC, 3, 0);
		ServiceController<MusicService> c = music();
		MediaPlayer p = sounding();
		assertEquals(DataSource.toDataSource(app, SONG), shadowOf(p).getDataSource());
		View play = control(PlayToggleListener.class);
		play.performClick();
		assertFalse(p.isPlaying());
		assertEquals(R.drawable.appwidget_paused, musicIcon());
		play.performClick();
		assertTrue(p.isPlaying());
		assertEquals(R.drawable.appwidget_played, musicIcon());

		control(MusicCloseListener.class).performClick();
		idle();
		assertFalse(p.isPlaying());
		assertTrue(windows().isEmpty());
		assertEquals(3, audio.getStreamVolume(STREAM_MUSIC));
		assertTrue(notifications().getAllNotifications().isEmpty());
		assertTrue(shadowOf(c.get()).isStoppedBySelf());
		c.destroy();
	}

	@Test
	public void musicSetsTheStoredVolumeOrTheMaximum() {
		ServiceController<MusicService> c = music();
		// With no stored volume the service raises the stream to its maximum.
		assertEquals(audio.getStreamMaxVolume(STREAM_MUSIC), audio.getStreamVolume(STREAM_MUSIC));
		c.destroy();
		// The stored volume is a string in the music name preferences; "4" must become stream
		// volume 4.
		app.getSharedPreferences("SHARE_PRE_CURRENT_MUSIC_NAME", Context.MODE_PRIVATE).edit()
				.putString("CURRENT_MUSIC_VOLUME", "4").commit();
		c = music();
		assertEquals(4, audio.getStreamVolume(STREAM_MUSIC));
		c.destroy();
	}
}
