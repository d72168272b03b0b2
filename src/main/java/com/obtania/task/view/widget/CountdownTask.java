/*
 * A TimerTask that, on each timer run, sends a message to the panel's handler instead of touching
 * views itself.
 */
package com.obtania.task.view.widget;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final NextTaskPanel panel;

	CountdownTask(NextTaskPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// Runs on the timer thread, so the handler updates the panel on the main thread.
		panel.handler.sendEmptyMessage(1);
	}
}
