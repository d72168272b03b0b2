/*
 * Builds a white vertical panel in code: a black title and message, a frame that holds one content
 * view, and two equal-width buttons. The screen setters only collect WindowManager flags, which
 * onAttachedToWindow ORs into the window's layout params and pushes with updateViewLayout. So
 * those flags must be set before the panel is added to a window; later calls wait for the next
 * attach.
 */
package com.obtania.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Floating alarm panel shown by AlarmHelper: title, message, content view and two buttons. The
 * window flags asked for are applied to its window once it is attached.
 */
public class AlarmWidget extends LinearLayout {
	private final TextView title;
	private final TextView message;
	private final FrameLayout content;
	private final Button positive;
	private final Button negative;
	/**
	 * Flags gathered by the screen setters and applied on attach; they are only ever ORed in, so a
	 * flag once asked for stays.
	 */
	private int windowFlags;

	public AlarmWidget(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFFFFFFFF);
		// 12 dip in pixels, truncated: density 2.75 gives 33.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(20);
		title.setTextColor(0xFF000000);
		message = new TextView(context);
		message.setTextColor(0xFF000000);
		content = new FrameLayout(context);
		positive = new Button(context);
		negative = new Button(context);
		LinearLayout buttons = new LinearLayout(context);
		// Width 0 with weight 1 for each splits the row evenly between the buttons.
		buttons.addView(positive, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(negative, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(title);
		addView(message);
		addView(content);
		addView(buttons);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	/**
	 * Replaces any earlier content view.
	 */
	public void setContentView(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positive.setText(text);
		positive.setOnClickListener(listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negative.setText(text);
		negative.setOnClickListener(listener);
	}

	public void setShowOverLockScreen() {
		windowFlags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
	}

	public void setTurnScreenOn() {
		windowFlags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
	}

	public void setKeepScreenOn() {
		windowFlags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		View root = getRootView();
		// The root's params must be WindowManager.LayoutParams, as they are for a view added to a
		// window manager.
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
		// OR keeps the flags the window already has.
		params.flags |= windowFlags;
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
	}
}
