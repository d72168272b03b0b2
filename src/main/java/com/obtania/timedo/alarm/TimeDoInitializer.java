/*
 * Shows a dismissible notice when the app is installed on external storage, found by testing
 * FLAG_EXTERNAL_STORAGE in the app's own ApplicationInfo.
 */
package com.obtania.timedo.alarm;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.keeptime.xtwapp.R;
import com.obtania.widget.ConfirmDialog;

/**
 * 判断是否安装于SD卡
 * 
 */
public final class TimeDoInitializer {

    /**
     * 判断是否安装在SD卡，是则弹出提示对话框
     * 
     * @param activity
     */
    public static final void checkInstallLocation(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), 0);
            // The flag is a single bit of info.flags, so it is masked out and compared with zero.
            if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitleText(activity.getString(R.string.util_installlocation_dialog_title));
                dialog.setContentText(activity.getText(R.string.util_installlocation_dialog_content));
                dialog.build();
                dialog.setPositiveButton(activity.getString(R.string.ok),
                                         new InstallLocationConfirmListener(dialog));
                dialog.setCancelable(true);
                dialog.show();

            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package name is not found, only a stack trace is printed and no
            // dialog is shown.
            e.printStackTrace();
        }

    }
}
