/*
 * Turns root-request results, sent as message codes, into long toasts on the thread whose Looper
 * this handler is bound to.
 */
package com.obtania.timedo.alarm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.keeptime.xtwapp.R;

/**
 * 根据获取root权限的结果显示提示
 * 
 */
final class RootResultHandler extends Handler {

    private final Context context;

    RootResultHandler(Context context) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so the
        // handler must be created on a thread that has one.
        super();
        this.context = context;

    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes 1, 2 and 3 mean not rooted, request rejected and success; any other code shows
        // nothing.
        switch (msg.what) {
        case 1:
            // you_do_not_root
            Toast.makeText(context, R.string.root_unroot, Toast.LENGTH_LONG).show();
            break;
        case 2:
            // you_reject_root
            Toast.makeText(context, R.string.root_reject, Toast.LENGTH_LONG).show();
            break;
        case 3:
            // you_succeed_root
            Toast.makeText(context, R.string.root_success, Toast.LENGTH_LONG).show();
            break;
        }
        super.handleMessage(msg);
    }

}
