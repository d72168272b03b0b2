package com.obtania.timedo.alarm;

import android.content.Context;
import android.os.Handler;

import java.io.DataOutputStream;
import java.util.List;

/** Runs shell commands as root on a background thread; when su is refused, RootErrorToast says so. */
public final class RootShell implements Runnable {

    private final Context context;

    private final List<String> commands;

    // Made on the calling (main) thread, where the toast can show.
    private final Handler handler = new Handler();

    private RootShell(Context context, List<String> commands) {
        this.context = context;
        this.commands = commands;
    }

    /** Call it on the main thread. */
    public static void exec(Context context, List<String> commands) {
        new Thread(new RootShell(context, commands)).start();
    }

    @Override
    public final void run() {
        try {
            Process su = Runtime.getRuntime().exec("su");
            DataOutputStream out = new DataOutputStream(su.getOutputStream());
            for (String command : commands) {
                out.writeBytes(command + "\n");
            }
            out.writeBytes("exit 0\n");
            out.flush();
            if (su.waitFor() == 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(new RootErrorToast(context));
    }
}
