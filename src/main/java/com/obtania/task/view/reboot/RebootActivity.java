/*
 * Shows a non-cancelable "shutting down" progress dialog while a power operation runs, and listens
 * for three failure broadcasts: reboot, shutdown and hot reboot. onCreate builds the dialog and
 * registers each receiver, onStart shows the dialog, and onDestroy dismisses it, unregisters all
 * three receivers and logs an event. Each receiver is given this activity, so it can act on it
 * when its failure action arrives.
 */
package com.obtania.task.view.reboot;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import com.keeptime.xtwapp.R;
import com.obtania.stats.EventLogger;

public class RebootActivity extends Activity {

    private ProgressDialog progressDialog;

    private final BroadcastReceiver rebootFailReceiver = new RebootFailReceiver(this);

    private final BroadcastReceiver shutdownFailReceiver = new ShutdownFailReceiver(this);

    private final BroadcastReceiver hotRebootFailReceiver = new HotRebootFailReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.reboot_activity);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.poweroff);
        progressDialog.setMessage(this.getString(R.string.shuttingdown));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        // The system-alert window type lets the dialog draw above other apps' windows, which on
        // Android requires the overlay permission.
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obtania.action.REBOOT_FAIL");
        // With a null permission and a null scheduler, any sender may deliver the action, and
        // onReceive runs on the main thread.
        this.registerReceiver(rebootFailReceiver, filter, null, null);

        filter = new IntentFilter();
        filter.addAction("com.obtania.action.SHUTDOWN_FAIL");
        this.registerReceiver(shutdownFailReceiver, filter, null, null);

        filter = new IntentFilter();
        filter.addAction("com.obtania.action.HOTREBOOT_FAIL");
        this.registerReceiver(hotRebootFailReceiver, filter, null, null);

    }

    @Override
    protected void onDestroy() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
        super.onDestroy();
        // Each receiver registered in onCreate is unregistered here, because unregistering one
        // that was never registered would throw IllegalArgumentException.
        this.unregisterReceiver(rebootFailReceiver);
        this.unregisterReceiver(shutdownFailReceiver);
        this.unregisterReceiver(hotRebootFailReceiver);
        EventLogger.logEvent(RebootActivity.class.getName(), 4);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 显示进度条
        if ((progressDialog != null) && !progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

}
