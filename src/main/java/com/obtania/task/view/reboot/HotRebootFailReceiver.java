/*
 * Adds nothing to RebootFailReceiver; the inherited final onReceive toasts and closes the
 * activity.
 */
package com.obtania.task.view.reboot;

/** Same as RebootFailReceiver, for the hotreboot failure broadcast. */
final class HotRebootFailReceiver extends RebootFailReceiver {

	HotRebootFailReceiver(RebootActivity activity) {
		super(activity);
	}
}
