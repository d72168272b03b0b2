/*
 * Calls AlertBeforeExecuteService.updateCountdown on the main thread for every message, whatever
 * its what value.
 */
package com.obtania.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CountdownHandler extends Handler {
	final AlertBeforeExecuteService service;

	CountdownHandler(AlertBeforeExecuteService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		AlertBeforeExecuteService.updateCountdown(service);
	}
}
