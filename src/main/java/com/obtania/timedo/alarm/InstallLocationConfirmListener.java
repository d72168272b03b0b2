/*
 * A click handler that only cancels the ConfirmDialog it was given; any cancel listener set on
 * that dialog then runs.
 */
package com.obtania.timedo.alarm;

import android.view.View;

import com.obtania.widget.ConfirmDialog;

final class InstallLocationConfirmListener implements View.OnClickListener {

    private final ConfirmDialog dialog;

    InstallLocationConfirmListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
