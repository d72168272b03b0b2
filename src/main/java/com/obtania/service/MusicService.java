/*
 * Plays one music URI passed in the start intent while a floating panel offers five control
 * buttons whose positions are shuffled on every start. onCreate registers a receiver for the
 * stop-service action, records the current music-stream volume and creates the MediaPlayer with
 * its listeners. onStartCommand inflates the panel, maps each control to a random slot and shows
 * it through AlarmHelper. It then prepares and starts the track, sets the music volume, posts a
 * notification with the track title and finally wires the click listeners. restoreVolume writes
 * back the volume recorded in onCreate, and stopPlayback stops the player.
 */
package com.obtania.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.keeptime.xtwapp.R;
import com.obtania.notification.MusicNotifier;
import com.obtania.timedo.alarm.AlarmHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class MusicService extends Service {

	MediaPlayer player = null;
	private ImageButton stopButton;
	private ImageButton nextButton;
	private ImageButton closeButton;
	private ImageButton repeatButton;
	private ImageButton playButton;
	private ImageView stopIcon;
	private ImageView nextIcon;
	private ImageView closeIcon;
	private ImageView repeatIcon;
	ImageView playIcon;
	/**
	 * One binder per service instance, returned to every client that binds.
	 */
	private final IBinder binder = new MusicBinder(this);
	String nowPlayingText;
	String closeText;

	AlarmHelper musicHelper;

	/**
	 * Captured once in onCreate, before onStartCommand overrides the stream volume, so
	 * restoreVolume can put the earlier level back.
	 */
	private int originalVolume;

	private MusicStopReceiver stopReceiver;
	MusicNotifier musicNotifier; // 显示通知类

	/**
	 * Broadcasts a bare intent carrying only the given action, with no extras or target component.
	 */
	static void sendAction(MusicService service, String action) {
		service.sendBroadcast(new Intent(action));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	MediaPlayer.OnCompletionListener completionListener = new MusicCompletionListener(MusicService.this);

	MediaPlayer.OnPreparedListener preparedListener = new MusicPreparedListener(MusicService.this);

	private MediaPlayer.OnCompletionListener playbackEndListener = new PlaybackEndListener(MusicService.this);

	@Override
	public void onCreate() {
		super.onCreate();
		stopReceiver = new MusicStopReceiver(MusicService.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obtania.action.stopservice");
		MusicService.this.registerReceiver(stopReceiver, filter);
		AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		this.player = new MediaPlayer();
		player.setScreenOnWhilePlaying(true);
		// Through setWakeMode, FULL_WAKE_LOCK keeps the device awake while playing; it requires
		// the WAKE_LOCK permission.
		player.setWakeMode(MusicService.this, PowerManager.FULL_WAKE_LOCK);

		player.setOnPreparedListener(preparedListener);
		player.setOnCompletionListener(completionListener);
		player.setOnCompletionListener(playbackEndListener);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart after the process was killed brings no intent, and so no music to play.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// 控制按钮随机分配到布局中的五个位置
		View frameLayout = LayoutInflater.from(MusicService.this).inflate(R.layout.music_control, null);
		ArrayList<Integer> idList = new ArrayList<Integer>(Arrays.asList(R.id.MusicControl_1_btn,
				R.id.MusicControl_2_btn, R.id.MusicControl_3_btn, R.id.MusicControl_4_btn, R.id.MusicControl_5_btn));
		ArrayList<Integer> ivIdList = new ArrayList<Integer>(Arrays.asList(R.id.MusicControl_1_iv, R.id.MusicControl_2_iv,
				R.id.MusicControl_3_iv, R.id.MusicControl_4_iv, R.id.MusicControl_5_iv));
		ArrayList<Integer> usedSlots = new ArrayList<Integer>();

		Random random = new Random();
		int slot;
		// Draws the five layout positions 0..4 without repeats. On a repeated draw, control is
		// decremented and the same control is drawn again, so the loop ends with a permutation.
		for(int control=0;control<5;control++){
			// Example: control 0 draws slot 3 and takes it; control 1 also draws 3, is rejected,
			// and draws again until it lands on a free slot.
			slot = random.nextInt(5);
			if(!usedSlots.contains(slot)){
				usedSlots.add(slot);
			}else{
				control--;
				continue;
			}
			// control is the control (next, close, play, repeat, stop), and slot its position.
			// Each button and its icon always share the same slot index.
			switch(control){
			case 0:
				nextButton = (ImageButton) frameLayout.findViewById(idList.get(slot));
				nextIcon = (ImageView) frameLayout.findViewById(ivIdList.get(slot));
				break;
			case 1:
				closeButton = (ImageButton) frameLayout.findViewById(idList.get(slot));
				closeIcon = (ImageView) frameLayout.findViewById(ivIdList.get(slot));
				break;
			case 2:
				playButton = (ImageButton) frameLayout.findViewById(idList.get(slot));
				playIcon = (ImageView) frameLayout.findViewById(ivIdList.get(slot));
				break;
			case 3:
				repeatButton = (ImageButton) frameLayout.findViewById(idList.get(slot));
				repeatIcon = (ImageView) frameLayout.findViewById(ivIdList.get(slot));
				break;
			case 4:
				stopButton = (ImageButton) frameLayout.findViewById(idList.get(slot));
				stopIcon = (ImageView) frameLayout.findViewById(ivIdList.get(slot));
				break;
			}
		}

		musicHelper = new AlarmHelper(MusicService.this);
		// show adds the panel and returns one touch listener that all five buttons share; click
		// listeners are attached only at the end of this method.
		View.OnTouchListener musicControlListener = musicHelper.show(frameLayout);

		nextButton.setOnTouchListener(musicControlListener);
		closeButton.setOnTouchListener(musicControlListener);
		playButton.setOnTouchListener(musicControlListener);
		repeatButton.setOnTouchListener(musicControlListener);
		stopButton.setOnTouchListener(musicControlListener);

		Uri musicUri = intent.getParcelableExtra("com.obtania.extra.music.MUSIC_URI");
		try {
			// reset returns the player to idle so setDataSource is legal even when an earlier
			// start already loaded a track; prepare is synchronous, so the track is ready on
			// return unless an exception was caught.
			player.reset();
			player.setDataSource(MusicService.this, musicUri);
			player.prepare();
		} catch (IOException | IllegalArgumentException exception) {
			// 无法读取的音乐文件忽略
		}
		player.start();

		getSharedPreferences("SHARE_PRE_CONFIG_TITLE", MODE_MULTI_PROCESS);
		// The stored volume is kept as a string; parseInt throws NumberFormatException if it is
		// not a whole number.
		String volume = getSharedPreferences("SHARE_PRE_CURRENT_MUSIC_NAME", MODE_PRIVATE)
				.getString("CURRENT_MUSIC_VOLUME", null);
		AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		// Without a stored value the music stream goes to its maximum; a stored value is used as
		// the raw stream index, unscaled, and flag 0 shows no volume UI.
		int musicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if (volume != null) {
			musicVolume = Integer.parseInt(volume);
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);

		nowPlayingText = "";
		closeText = this.getResources().getString(R.string.music_service_clickToCloseMusic);
		// The title comes from the first row of a content query on the same URI; a null or empty
		// cursor leaves nowPlayingText empty.
		Cursor audioCursor = getContentResolver().query(musicUri, null, null, null, null);
		if (audioCursor != null) {
			int column = audioCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
			if (audioCursor.getCount() != 0) {
				audioCursor.moveToFirst();
				nowPlayingText = getResources().getString(R.string.music_service_nowPlaying) + audioCursor.getString(column);
			}
			audioCursor.close();
		}

		musicNotifier = new MusicNotifier();
		musicNotifier.show(MusicService.this, nowPlayingText, closeText, false);

		playIcon.setImageResource(R.drawable.appwidget_paused);
		playButton.setOnClickListener(playClickListener);
		closeIcon.setImageResource(R.drawable.close);
		closeButton.setOnClickListener(closeClickListener);
		nextIcon.setImageResource(R.drawable.timedo_icon);
		nextButton.setOnClickListener(nextClickListener);
		repeatIcon.setImageResource(R.drawable.timedo_icon);
		// The repeat and stop buttons get the same icon and click listener as next.
		repeatButton.setOnClickListener(nextClickListener);
		stopIcon.setImageResource(R.drawable.timedo_icon);
		stopButton.setOnClickListener(nextClickListener);

		// The base implementation's default result asks the system for a sticky restart after the
		// process is killed, which is when the null intent at the top arrives.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		MusicService.this.unregisterReceiver(stopReceiver);
		super.onDestroy();
	}

	public final void restoreVolume() {
		AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
	}

	public final void stopPlayback() {
		player.stop();
	}

	private View.OnClickListener playClickListener = new PlayToggleListener(MusicService.this);

	private View.OnClickListener nextClickListener = new MusicNextListener(MusicService.this);

	private View.OnClickListener closeClickListener = new MusicCloseListener(MusicService.this);

}
