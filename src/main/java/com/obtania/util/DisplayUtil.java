/*
 * Converts density-independent sizes to screen pixels.
 */
package com.obtania.util;

import android.content.Context;

/** Sizes on the screen. */
public final class DisplayUtil {

  /** Density-independent pixels to pixels, rounded. */
  public static int dipToPx(Context context, float dip) {
    // Adding 0.5 before the cast rounds: 3 dip at density 1.5 is 4.5, plus 0.5 gives 5.
    return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
  }
}
