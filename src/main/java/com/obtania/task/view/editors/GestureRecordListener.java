/*
 * A single instance both starts and stops a recording, toggled by the static
 * GestureParamView.recording flag, and it also receives the overlay's touches. Starting clears
 * gestureList, stamps lastTime, and shows the overlay through a new AlarmHelper kept in the helper
 * field. Stopping hides that same helper and clears the flag.
 */
package com.obtania.task.view.editors;

import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.timedo.alarm.AlarmHelper;

/**
 * The record button covers the screen with a see-through overlay that records each tap into
 * GestureParamView.gestureList; the overlay's close icon (this listener too) stops recording.
 */
final class GestureRecordListener implements View.OnClickListener, View.OnTouchListener {
  final GestureParamView owner;
  private AlarmHelper helper;
  private long lastTime;

  GestureRecordListener(GestureParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // This is the second click, from the close icon or from the record button again. It ends
    // recording without touching the taps already stored.
    if (GestureParamView.recording) {
      helper.hide();
      GestureParamView.recording = false;
      return;
    }
    DisplayMetrics metrics = owner.activity.getResources().getDisplayMetrics();
    FrameLayout overlay = new FrameLayout(owner.activity);
    // The overlay is sized to the full display in pixels, so a tap anywhere on the screen lands on
    // it.
    overlay.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels));
    overlay.setBackgroundColor(0x33000000);
    overlay.setOnTouchListener(this);
    ImageView close = new ImageView(owner.activity);
    close.setImageResource(R.drawable.close);
    close.setOnClickListener(this);
    overlay.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    GestureParamView.gestureList.clear();
    // Delays are measured from this moment, so the first tap's delay is the time since recording
    // began.
    lastTime = System.currentTimeMillis();
    helper = new AlarmHelper(owner.activity);
    helper.show(overlay, 0, 0);
    GestureParamView.recording = true;
  }

  // Each tap is kept as its delay after the one before and its screen point "x y".
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      long now = System.currentTimeMillis();
      // For example, taps at 1000 ms and 1800 ms after the start store delays of 1000 and 800. Raw
      // screen coordinates are truncated to ints and joined as text, such as "540 960".
      GestureParamView.gestureList.add(new Pair<Long, String>(now - lastTime,
          (int) event.getRawX() + " " + (int) event.getRawY()));
      lastTime = now;
    }
    // Returning true consumes the event, so the overlay keeps receiving the rest of each gesture.
    // Only ACTION_DOWN is recorded.
    return true;
  }
}
