/*
 * Asks the package manager for the launcher entries of all installed apps and compares each
 * activity's fully qualified class name with className, stopping at the first match.
 */
package com.obtania.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public final class ActivityUtils {
  /** Whether the named activity is one the launcher starts (action MAIN, category LAUNCHER). */
  public static boolean isMainActivity(Context context, String className) {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
      if (info.activityInfo.name.equals(className)) {
        return true;
      }
    }
    // No match, or no launcher activities at all, gives false.
    return false;
  }
}
