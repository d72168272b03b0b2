/*
 * Shares one wake lock among callers identified by tags. acquire records the tag and takes the
 * lock only when none is held, and release drops the tag and frees the lock once no tags remain.
 */
package com.obtania.timedo.alarm;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.obtania.settings.AlarmSettings;
import com.obtania.stats.EventLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * CPU唤醒锁管理
 * 
 */
public final class WakeLockManager {

    private static PowerManager.WakeLock wakeLock;

    /**
     * 活动的唤醒锁的tag集合
     */
    private static Set<String> activeLocks = new HashSet<String>();

    /**
     * 获取CPU唤醒锁
     */
    public static void acquire(Context context, String tag, int event) {
        EventLogger.logEvent(event);
        // Because this is a set, a tag added twice counts once, so a single release with that tag
        // removes it.
        activeLocks.add(tag);
        Log.d("acquirecpu", "waleLockCount:" + activeLocks.size());
        if ((wakeLock == null) || !wakeLock.isHeld()) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Setting type 0 keeps only the CPU running. Any other value takes a full lock that
            // also turns the screen on and keeps it lit briefly after release.
            if (AlarmSettings.getWakeLockType(context) == 0) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WAKELOCKTAG");
            } else {
                wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "WAKELOCKTAG");
            }
            Log.d("aquirecpu", "really aquire cpu");
            wakeLock.acquire();
        }
    }

    public static void release(String tag) {
        activeLocks.remove(tag);
        Log.d("releasecpu", "waleLockCount:" + activeLocks.size());
        if ((activeLocks.size() <= 0) && (wakeLock != null)) {
            Log.d("releasecpu", "really release cpu");
            wakeLock.release();
            wakeLock = null;
        }
    }

}
