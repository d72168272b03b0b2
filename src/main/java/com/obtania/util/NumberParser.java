/*
 * Wraps Integer.parseInt and Long.parseLong, turning any NumberFormatException into the given
 * default; the one-argument parseInt defaults to 0.
 */
package com.obtania.util;

/** Reads the numbers stored as parameter text; text that is no number gives the default. */
public final class NumberParser {
  public static int parseInt(String s) {
    return parseInt(s, 0);
  }

  public static int parseInt(String s, int defaultValue) {
    // null, "", "12a" and out-of-range text such as "3000000000" all give the default.
    try {
      return Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public static long parseLong(String s, long defaultValue) {
    try {
      return Long.parseLong(s);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
