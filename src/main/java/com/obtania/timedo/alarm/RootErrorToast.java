/*
 * Shows a short toast saying root access could not be obtained. Being a Runnable, it can be posted
 * to a thread that has a Looper.
 */
package com.obtania.timedo.alarm;

import android.content.Context;
import android.widget.Toast;

import com.keeptime.xtwapp.R;

/**
 * 无法获取Root权限时的提示
 * 
 */
final class RootErrorToast implements Runnable {

    private final Context context;

    RootErrorToast(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(context, R.string.rootoperation_cannot_get_root, Toast.LENGTH_SHORT).show();
    }

}
