/*
 * Each volume call fetches AudioManager from the context and acts on the given stream type, such
 * as AudioManager.STREAM_MUSIC; getMusicTitle instead asks RingtoneManager for the sound at the
 * URI and returns its title.
 */
package com.obtania.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

/** Stream volumes through AudioManager, and the title of a piece of music. */
public final class VolumeUtil {
  private static AudioManager audio(Context context) {
    return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public static int getMaxVolume(Context context, int stream) {
    return audio(context).getStreamMaxVolume(stream);
  }

  public static int getCurrentVolume(Context context, int stream) {
    return audio(context).getStreamVolume(stream);
  }

  public static void setVolume(Context context, int stream, int volume) {
    // volume runs from 0 to getMaxVolume for the stream; flags 0 means no volume panel is shown
    // and no sound plays on the change.
    audio(context).setStreamVolume(stream, volume, 0);
  }

  public static String getMusicTitle(Context context, Uri uri) {
    return RingtoneManager.getRingtone(context, uri).getTitle(context);
  }
}
