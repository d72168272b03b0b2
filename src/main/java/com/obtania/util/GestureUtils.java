/*
 * Joins taps into lines of text, writing each pair's first and second through StringBuilder's
 * default formatting.
 */
package com.obtania.util;

import android.util.Pair;

import java.util.List;

public final class GestureUtils {
  /**
   * One tap a line: its delay in milliseconds after the tap before, a space, and its point "x y".
   * GestureStore.load reads it back.
   */
  public static String serialize(List<Pair<Long, String>> gestures) {
    StringBuilder text = new StringBuilder();
    for (Pair<Long, String> tap : gestures) {
      // For example, (250, "100 200") becomes "250 100 200"; an empty list gives an empty string.
      text.append(tap.first).append(' ').append(tap.second).append('\n');
    }
    return text.toString();
  }
}
