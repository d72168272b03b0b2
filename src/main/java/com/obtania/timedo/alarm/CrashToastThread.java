/*
 * Shows the crash toast using the handler's context. It prepares its own Looper because Toast
 * needs one on the calling thread, then loops so the toast can be displayed.
 */
package com.obtania.timedo.alarm;

import android.os.Looper;
import android.widget.Toast;

import com.keeptime.xtwapp.R;

/**
 * 崩溃后展示友好Toast的线程
 * 
 */
final class CrashToastThread extends Thread {

    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler crashHandler) {
        super();
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, crashHandler.context.getString(R.string.global_error_log_toast),
                Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
