package com.obtania.event.broadcastreceiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin of the app (policy res/xml/lock_screen_admin.xml: force-lock), which lets the lock
 * task lock the screen.
 */
public class LockScreenReceiver extends DeviceAdminReceiver {
}
