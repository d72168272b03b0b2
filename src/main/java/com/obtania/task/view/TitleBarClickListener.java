/*
 * Closes TimerAndroidConfig for both title-bar buttons. AlertBeforeListener, WakeLockListener and
 * NotificationTypeListener have already committed their values.
 */
package com.obtania.task.view;

import android.view.View;

/** Back and OK of the config screen: every choice is already stored, so both just close it. */
final class TitleBarClickListener implements View.OnClickListener {
	final TimerAndroidConfig config;

	TitleBarClickListener(TimerAndroidConfig config) {
		this.config = config;
	}

	@Override
	public final void onClick(View v) {
		config.finish();
	}
}
