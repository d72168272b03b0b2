/*
 * Edits a set-volume task with a choice of audio stream and a level slider. The level is saved as
 * the single parameter and the stream index as the second parameter. setupLayout restores both,
 * then refreshVolume asks AudioManager for the chosen stream's range and current level and sizes
 * the slider to it. A saved level overrides the device's current level, so reopening a task shows
 * the stored value rather than the live volume.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.task.model.TaskName;
import com.obtania.util.NumberParser;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.VolumeItem;

/**
 * Volume picker view.
 */
public final class VolumeParamView extends TaskEditor {

  private ChoiceItem volumeTypeItem;
  private VolumeItem volumeItem;

  // The volume type, see save().
  int volumeTypeIndex = 0;

  // The volume level when user wants to modify.
  int savedVolume = -1;

  // Listener invoked when user change volume type.
  ChoiceListener typeListener = new VolumeTypeListener(this);

  /**
   * Creates the editor for the given task.
   */
  public VolumeParamView(Activity activity, TaskName task) {
    super(activity, task);
  }

  /**
   * Refresh the volume item, change the range and current volume if needed.
   */
  final void refreshVolume() {
    // Maps volumeTypeIndex to a stream in the order documented on save, reading that stream's
    // maximum and current level.
    AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
    int maxValue;
    int currentValue;
    switch (volumeTypeIndex) {
      case 0:
        maxValue = am.getStreamMaxVolume(AudioManager.STREAM_RING);
        currentValue = am.getStreamVolume(AudioManager.STREAM_RING);
        break;
      case 1:
        maxValue = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentValue = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        break;
      case 2:
        maxValue = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        currentValue = am.getStreamVolume(AudioManager.STREAM_ALARM);
        break;
      case 3:
        maxValue = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        currentValue = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        break;
      case 4:
        maxValue = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        currentValue = am.getStreamVolume(AudioManager.STREAM_SYSTEM);
        break;
      case 5:
        maxValue = am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        currentValue = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        break;
      default:
        // Fallback range for an unknown volume type.
        currentValue = 3;
        maxValue = 7;
        break;
    }

    // If user intends to modify the volume, 
    // initialize the volume widget value as saved volume value.
    if (savedVolume != -1) {
      currentValue = savedVolume;
    }
    // For example, with type 2 and a saved level of 5, the slider gets the alarm stream's maximum
    // with 5 selected. With no saved level it shows the alarm stream's live level.
    volumeItem.setVolume(maxValue, currentValue);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Do nothing.
  }

  /**
   * Set up the layout. Reading in the old string value, parsing and
   * show it in the widgets.
   */
  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);

    // If user has set parameter previously, initialize it.
    if (parameters != null && parameters.size() != 0 && 
        secondParameter != null && secondParameter.length() != 0) {
      // Both values are needed. A level stored without a stream type is ignored, and the editor
      // starts on the ring stream at its live level.
      savedVolume = NumberParser.parseInt(parameters.get(0));
      volumeTypeIndex = NumberParser.parseInt(secondParameter);
    }

    // The choice list opens on the restored index, which must line up with the stream order in
    // refreshVolume.
    volumeTypeItem = new ChoiceItem(activity, R.array.volume_type, volumeTypeIndex, typeListener);
    volumeItem = new VolumeItem(activity);
    layout.addView(volumeTypeItem);
    layout.addView(new Divider(activity));
    layout.addView(volumeItem);
    layout.addView(new Divider(activity));

    volumeTypeItem.setTitle(activity.getString(R.string.volume_type));

    // Refresh the volume widget to show the proper range and current value.
    refreshVolume();
  }

  /**
   * Save the volume level as the parameter.
   * 
   * The second parameter {@code #secondParameter} specifies which
   * volume we want to modify: 0 for ringtone, 1 for media (music),
   * 2 for alarm, 3 for call volume (voice), 4 for system, 5 for notification.
   */
  @Override
  public final boolean save() {
    // Nothing here can be empty, so once the shared checks pass, the level and stream are always
    // saved.
    if (!super.save()) {
      return false;
    }

    // We also need to save the volume type.
    saveString(Integer.toString(volumeItem.getVolume()));
    saveSecondParameter(Integer.toString(volumeTypeIndex));
    return true;
  }
}
