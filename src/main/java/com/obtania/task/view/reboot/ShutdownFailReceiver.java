/*
 * Adds nothing to RebootFailReceiver; the inherited final onReceive toasts and closes the
 * activity.
 */
package com.obtania.task.view.reboot;

/** Same as RebootFailReceiver, for the shutdown failure broadcast. */
final class ShutdownFailReceiver extends RebootFailReceiver {

	ShutdownFailReceiver(RebootActivity activity) {
		super(activity);
	}
}
