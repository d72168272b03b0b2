/*
 * Process-wide handler for uncaught exceptions. init stores the context, remembers the previous
 * default handler and installs this one. On a crash it formats the error, shows a toast, logs and
 * reports the error, waits three seconds and kills the process. An error that CrashFormatter
 * returns null for is instead passed to the previous handler, if there was one.
 */
package com.obtania.timedo.alarm;

import android.content.Context;
import android.util.Log;

import com.keeptime.xtwapp.R;
import com.obtania.task.toast.TaskLog;

/**
 * 应用未捕获的异常处理器
 * 
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 单例
     */
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    Context context;

    private CrashHandler() {
        // nothing to do.
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public final void init(Context context) {
        // init must run before any crash arrives, because uncaughtException reads this context.
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        boolean handled = true;
        // A null throwable leaves handled true, so the process is still killed, with no toast or
        // log.
        if (ex == null) {
            Log.w("CrashHandler", "handleException --- ex==null");
        } else {
            String msg = CrashFormatter.format(ex);
            if (msg == null) {
                handled = false;
            } else {
                ex.printStackTrace();
                new CrashToastThread(this).start();
                TaskLog.logMessage(context, new StringBuilder(context.getString(R.string.global_error_log_toast))
                        .append("\n").append(context.getString(R.string.global_error_log)).toString());
                com.umeng.a.a.a(context, "UnCaught Error, " + msg);
            }
        }

        if (!handled && (defaultHandler != null)) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The pause gives the toast thread time to display its message before the process
                // ends.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "Error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

}
