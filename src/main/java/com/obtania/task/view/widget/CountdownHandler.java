/*
 * Bound to the main looper, so every message, whatever its what and wherever it was sent from,
 * runs the panel's updateCountdown there.
 */
package com.obtania.task.view.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CountdownHandler extends Handler {
	final NextTaskPanel panel;

	CountdownHandler(NextTaskPanel panel) {
		super(Looper.getMainLooper());
		this.panel = panel;
	}

	@Override
	public final void handleMessage(Message msg) {
		panel.updateCountdown();
	}
}
