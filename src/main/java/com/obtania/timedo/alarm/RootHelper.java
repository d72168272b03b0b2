/*
 * Each call starts a new thread that runs a su shell, feeds it the commands and then exit, and
 * waits for it to end. The outcome goes back through a handler made on the calling thread:
 * checkRoot sends the result code as the message's what, while exec posts RootErrorToast only when
 * su is missing or refused and stays silent on success.
 */
package com.obtania.timedo.alarm;

import android.content.Context;
import android.os.Handler;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Runs su on a background thread: checkRoot tells the user the answer through RootResultHandler,
 * exec runs commands as root and shows RootErrorToast when su is refused.
 */
public final class RootHelper implements Runnable {

    private final Context context;

    private final Handler handler;

    private final List<String> commands;

    private RootHelper(Context context, Handler handler, List<String> commands) {
        this.context = context;
        this.handler = handler;
        this.commands = commands;
    }

    /** Call it on the main thread, where the handler shows its toast. */
    public static void checkRoot(Context context) {
        new Thread(new RootHelper(context, new RootResultHandler(context), null)).start();
    }

    /** Call it on the main thread. */
    public static void exec(Context context, List<String> commands) {
        // new Handler() binds to the calling thread's looper, so that thread needs one.
        new Thread(new RootHelper(context, new Handler(), commands)).start();
    }

    @Override
    public final void run() {
        // 1: no su to run (not rooted), 2: su refused, 3: su granted.
        int result;
        try {
            Process su = Runtime.getRuntime().exec("su");
            DataOutputStream out = new DataOutputStream(su.getOutputStream());
            if (commands != null) {
                for (String command : commands) {
                    out.writeBytes(command + "\n");
                }
            }
            // exit ends the shell so that waitFor returns; its status is that of the last command
            // run, so a failing last command also counts as refused.
            out.writeBytes("exit\n");
            out.flush();
            result = su.waitFor() == 0 ? 3 : 2;
        } catch (IOException e) {
            // Runtime.exec throws IOException when no su binary can be started.
            result = 1;
        } catch (InterruptedException e) {
            // An interrupted wait is reported as refused.
            result = 2;
        }
        // Null commands mean the call came from checkRoot.
        if (commands == null) {
            handler.sendEmptyMessage(result);
        } else if (result != 3) {
            handler.post(new RootErrorToast(context));
        }
    }
}
