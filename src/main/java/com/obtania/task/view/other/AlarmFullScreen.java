/*
 * Builds its whole layout in code: a title and two buttons, each wired through button() to an
 * AlarmActionListener carrying its broadcast action. The close receiver is registered at the end
 * of onCreate and unregistered in onDestroy, so it is active for the activity's life.
 */
package com.obtania.task.view.other;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keeptime.xtwapp.R;

/**
 * Full screen of a ringing alarm, over the lock screen. Its buttons ask NewMusicService to snooze
 * or close; the service's "com.obtania.action.music.CLOSE_WINDOW" finishes it.
 */
public class AlarmFullScreen extends Activity {

	/**
	 * Created along with the activity, so the same instance is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private final BroadcastReceiver closeReceiver = new CloseWindowReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These window flags let the screen appear over the keyguard, wake the display and keep it
		// lit while the alarm rings.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView title = new TextView(this);
		title.setText(R.string.music_alarm_title);
		title.setTextSize(30);
		layout.addView(title);
		layout.addView(button(R.string.music_snooze, "com.obtania.action.music.ALARM_SNOOZE"));
		layout.addView(button(R.string.music_close, "com.obtania.action.music.ALARM_DISMISS"));
		setContentView(layout);
		registerReceiver(closeReceiver, new IntentFilter("com.obtania.action.music.CLOSE_WINDOW"));
	}

	private Button button(int text, String action) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(new AlarmActionListener(this, action));
		return button;
	}

	@Override
	protected void onDestroy() {
		// Mirrors the registration in onCreate; Android throws if asked to unregister a receiver
		// that is not registered.
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
