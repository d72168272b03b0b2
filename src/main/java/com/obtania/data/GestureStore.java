/*
 * Reads a saved tap sequence back as pairs of a Long and a String, from preferences named after
 * the gesture id.
 */
package com.obtania.data;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class GestureStore {
  /** Reads the taps GestureParamView saved for this gesture id, in GestureUtils.serialize form. */
  public static List<Pair<Long, String>> load(Context context, long gestureId) {
    List<Pair<Long, String>> gestures = new ArrayList<Pair<Long, String>>();
    String content = context.getSharedPreferences("title_gesture" + gestureId, Context.MODE_MULTI_PROCESS)
        .getString("gesture_content", "");
    for (String line : content.split("\n")) {
      if (line.length() != 0) {
        // The split limit of 2 cuts only at the first space: the number before it becomes the Long
        // and the rest, spaces included, becomes the String.
        String[] tap = line.split(" ", 2);
        gestures.add(new Pair<Long, String>(Long.valueOf(tap[0]), tap[1]));
      }
    }
    // With nothing saved the content is empty, and the result is an empty list.
    return gestures;
  }
}
