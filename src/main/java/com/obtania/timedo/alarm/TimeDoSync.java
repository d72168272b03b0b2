/*
 * Checks whether the boot receiver MyBootReceiver is enabled and, if it is not, shows a
 * dismissible dialog with one OK button whose listener is built around the dialog.
 */
package com.obtania.timedo.alarm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.keeptime.xtwapp.R;
import com.obtania.autostart.MyBootReceiver;
import com.obtania.widget.ConfirmDialog;

/**
 * 自启动组件的检查与提示
 * 
 */
public final class TimeDoSync {

    /**
     * 判断是否为自启动组件开启一个自启动确认对话框，用于引导用户开启自启动组件
     * 
     * @param activity
     */
    public static final void checkAutoStartEnabled(Activity activity) {
        // The dialog also appears when the receiver cannot be looked up at all, because
        // isReceiverEnabled reports false in that case.
        if (!isReceiverEnabled(activity, new ComponentName(activity, MyBootReceiver.class))) {
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitleText(activity.getString(R.string.util_autostartcomponentenabled_dialog_title));
            dialog.setContentText(activity.getText(R.string.util_autostartcomponentenabled_dialog_content));
            dialog.build();
            dialog.setPositiveButton(activity.getString(R.string.ok), new AutoStartConfirmListener(
                    dialog));
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * 判断自启动组件是否已开启
     * 
     * @param context
     * @param component
     * @return
     */
    private static boolean isReceiverEnabled(Activity context, ComponentName component) {
        boolean result = false;
        try {
            // GET_META_DATA also fills in the receiver's meta-data, although only the enabled
            // field is read.
            ActivityInfo info = context.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA);
            result = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // nothing to do.
        }
        // result starts as false, so a NameNotFoundException yields false instead of an error.
        return result;
    }

}
