package com.obtania.timedo.alarm;

import android.content.Context;
import android.os.Handler;

import java.io.DataOutputStream;
import java.io.IOException;

/** Asks for root on a background thread and tells the user the answer through RootResultHandler. */
public final class RootHelper implements Runnable {

    private final Handler handler;

    private RootHelper(Handler handler) {
        this.handler = handler;
    }

    /** Call it on the main thread, where the handler shows its toast. */
    public static void checkRoot(Context context) {
        new Thread(new RootHelper(new RootResultHandler(context))).start();
    }

    @Override
    public final void run() {
        // 1: no su to run (not rooted), 2: su refused, 3: su granted.
        int result;
        try {
            Process su = Runtime.getRuntime().exec("su");
            DataOutputStream out = new DataOutputStream(su.getOutputStream());
            out.writeBytes("exit\n");
            out.flush();
            result = su.waitFor() == 0 ? 3 : 2;
        } catch (IOException e) {
            result = 1;
        } catch (InterruptedException e) {
            result = 2;
        }
        handler.sendEmptyMessage(result);
    }
}
