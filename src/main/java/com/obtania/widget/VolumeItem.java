/*
 * Stacks a title over a SeekBar whose progress is the value that is read and written. The
 * one-argument setVolume() keeps the current maximum; the two-argument form sets the maximum
 * first, so the new progress is measured against it.
 */
package com.obtania.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** A row of a title over a seek bar from 0 to a maximum. */
public class VolumeItem extends LinearLayout {
	private final TextView title;
	private final SeekBar bar;

	public VolumeItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(18);
		bar = new SeekBar(context);
		addView(title);
		addView(bar);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setVolume(int max, int current) {
		bar.setMax(max);
		// SeekBar clamps progress to 0..max. For example, max 7 with current 10 reads back as 7.
		bar.setProgress(current);
	}

	public void setVolume(int current) {
		bar.setProgress(current);
	}

	public int getVolume() {
		return bar.getProgress();
	}
}
