/*
 * Confirm-button handler for a ConfirmDialog: it turns the boot receiver component on for this app
 * and then cancels the dialog.
 */
package com.obtania.timedo.alarm;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import com.obtania.autostart.MyBootReceiver;
import com.obtania.widget.ConfirmDialog;

/** Enables MyBootReceiver, so the tasks are scheduled again after a reboot. */
final class AutoStartConfirmListener implements View.OnClickListener {

    private final ConfirmDialog dialog;

    AutoStartConfirmListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The enabled state persists across restarts; DONT_KILL_APP keeps the running process
        // alive while the component state changes.
        dialog.getContext().getPackageManager().setComponentEnabledSetting(
                new ComponentName(dialog.getContext(), MyBootReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        dialog.cancel();
    }
}
