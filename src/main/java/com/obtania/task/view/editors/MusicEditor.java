/*
 * Edits a music alarm task: a source mode, the chosen ringtone, music file or folder, the volume,
 * a memo and several playback choices. The settings are stored as two values. One is a parameter
 * list holding mode, volume, snooze time, auto snooze, loop, vibrate, force speaker, gradually,
 * volume behavior and an optional memo, in that order. The other is a second parameter holding the
 * ringtone URI, music URI or folder path for the current mode. setupLayout restores both and
 * builds one row per setting, and refreshMusicItem shows the source. save checks that the source
 * is set and writes both values.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.timedo.alarm.AlarmErrorLog;
import com.obtania.util.NumberParser;
import com.obtania.util.VolumeUtil;
import com.obtania.widget.BooleanChoiceListener;
import com.obtania.widget.BooleanItem;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.TwoLineItem;
import com.obtania.widget.VolumeItem;

import java.util.ArrayList;
import java.util.List;

public final class MusicEditor extends TaskEditor {
  /**
   * 0 selects a ringtone, 1 a music file and 2 a folder, matching the pickers
   * MusicPickerClickListener launches and the branches in refreshMusicItem and save.
   */
  int mode = 0;
  /**
   * Only the source field for the current mode is written on save; the other two are kept in
   * memory while the user switches modes.
   */
  String musicUri;
  String folderPath;
  Uri ringtoneUri;
  /**
   * Field initializers run after the superclass constructor, so activity is already set here.
   * setupLayout replaces this value with the stored volume.
   */
  private int volume = VolumeUtil.getMaxVolume(activity, AudioManager.STREAM_MUSIC);
  int snoozeTime;
  int autoSnooze = 1;
  int loop = 0;
  int vibrate = 1;
  int forceSpeaker = 0;
  int gradually = 1;
  int volumeBehavior = 1;
  String memo;
  private ChoiceItem modeItem;
  private TwoLineItem musicItem;
  TwoLineItem memoItem;
  private VolumeItem volumeItem;
  private ChoiceItem snoozeItem;
  private ChoiceItem autoSnoozeItem;
  private ChoiceItem loopItem, volumeBehaviorItem;
  private BooleanItem vibrateItem, forceSpeakerItem, graduallyItem;
  private ChoiceListener snoozeListener = new MusicSnoozeListener(this);
  private ChoiceListener autoSnoozeListener = new MusicAutoSnoozeListener(this);
  private ChoiceListener loopListener = new MusicLoopListener(this);
  private BooleanChoiceListener vibrateListener = new MusicVibrateListener(this);
  private BooleanChoiceListener forceSpeakerListener = new MusicForceSpeakerListener(this);
  private BooleanChoiceListener graduallyListener = new MusicGraduallyListener(this);
  private View.OnClickListener memoClickListener = new MusicMemoClickListener(this);
  private ChoiceListener volumeBehaviorListener = new MusicVolumeBehaviorListener(this);
  ChoiceListener modeListener = new MusicModeListener(this);
  View.OnClickListener musicClickListener = new MusicPickerClickListener(this);

  public MusicEditor(Activity activity) {
    super(activity);
  }

  /**
   * Looks up a readable name through the content resolver, using the DISPLAY_NAME column or, when
   * the cursor lacks it, TITLE plus a log entry. It returns null for a null URI, a null cursor or
   * an empty result, and an empty string when rows exist but neither column does. Only the first
   * row is read.
   */
  private String queryDisplayName(Uri uri) {
    String displayName = null;
    if (uri != null) {
      Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
      if (cursor != null) {
        int columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME);
        if (columnIndex == -1) {
          columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
          AlarmErrorLog.log(activity, "No column MediaStore.Audio.AudioColumns.DISPLAY_NAME change to MediaStore.Audio.AudioColumns.TITLE and the final columIndex is " + columnIndex);
        }
        if (cursor.getCount() != 0 && columnIndex != -1) {
          cursor.moveToFirst();
          displayName = cursor.getString(columnIndex);
        } else if (cursor.getCount() != 0 && columnIndex == -1) {
          displayName = "";
        }
        cursor.close();
      }
    }
    return displayName;
  }

  final void refreshMusicItem() {
    // The title is reset on every call so that leaving folder mode, which replaces it below,
    // restores the music label.
    musicItem.setTitle(activity.getString(R.string.music_music));
    switch (mode) {
      case 0:
        if (ringtoneUri == null) {
          musicItem.setSummary(null);
        } else {
          String displayName = queryDisplayName(ringtoneUri);
          // A null name falls back to the raw URI text, but an empty name from queryDisplayName
          // leaves the summary empty.
          musicItem.setSummary(displayName == null ? ringtoneUri.toString() : displayName);
        }
        break;
      case 1:
        if (musicUri != null) {
          String displayName = queryDisplayName(Uri.parse(musicUri));
          musicItem.setSummary(displayName == null ? musicUri.toString() : displayName);
        } else {
          musicItem.setSummary(null);
        }
        break;
      case 2:
        musicItem.setTitle(activity.getString(R.string.music_folderpath));
        musicItem.setSummary(folderPath);
        break;
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request codes 3, 2 and 1 match the ones MusicPickerClickListener sends for folder, music file
    // and ringtone modes.
    if (data != null && resultCode == Activity.RESULT_OK) {
      if (requestCode == 3) {
        folderPath = data.getStringExtra("com.obtania.extra.directory.DIR");
      } else if (requestCode == 2) {
        musicUri = data.getStringExtra("com.obtania.extra.contact.URI");
      } else if (requestCode == 1) {
        // The ringtone picker returns a parcelable Uri, while the other two pickers return
        // strings.
        ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
      }
      refreshMusicItem();
    }
  }

  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    // Stored values are restored only when both the list and the second parameter are non-empty;
    // otherwise the field defaults stay. Indexes 0 to 7 are read unconditionally, and 8 and 9 only
    // when the list is long enough, so lists without a volume behavior or memo still load.
    if (parameters != null && parameters.size() != 0 && secondParameter != null && secondParameter.length() != 0) {
      mode = NumberParser.parseInt(parameters.get(0));
      volume = NumberParser.parseInt(parameters.get(1));
      snoozeTime = NumberParser.parseInt(parameters.get(2));
      autoSnooze = NumberParser.parseInt(parameters.get(3));
      loop = NumberParser.parseInt(parameters.get(4));
      vibrate = NumberParser.parseInt(parameters.get(5));
      forceSpeaker = NumberParser.parseInt(parameters.get(6));
      gradually = NumberParser.parseInt(parameters.get(7));
      if (parameters.size() >= 9) {
        volumeBehavior = NumberParser.parseInt(parameters.get(8), volumeBehavior);
      }
      if (parameters.size() >= 10) {
        memo = parameters.get(9);
      }
      // The second parameter is read according to the restored mode, e.g. mode 2 takes it as a
      // folder path.
      switch (mode) {
        case 0:
          ringtoneUri = Uri.parse(secondParameter);
          break;
        case 1:
          musicUri = secondParameter;
          break;
        case 2:
          folderPath = secondParameter;
          break;
      }
    }
    modeItem = new ChoiceItem(activity, R.array.music_picker_type, mode, modeListener);
    musicItem = new TwoLineItem(activity);
    musicItem.setOnClickListener(musicClickListener);
    volumeItem = new VolumeItem(activity);
    snoozeItem = new ChoiceItem(activity, R.array.music_picker_snoozetime, snoozeTime, snoozeListener);
    autoSnoozeItem = new ChoiceItem(activity, R.array.music_picker_autosnooze, autoSnooze, autoSnoozeListener);
    loopItem = new ChoiceItem(activity, R.array.music_picker_loop, loop, loopListener);
    vibrateItem = new BooleanItem(activity, vibrateListener);
    forceSpeakerItem = new BooleanItem(activity, forceSpeakerListener);
    graduallyItem = new BooleanItem(activity, graduallyListener);
    memoItem = new TwoLineItem(activity, memoClickListener);
    volumeBehaviorItem = new ChoiceItem(activity, R.array.music_picker_volumebehavior, volumeBehavior, volumeBehaviorListener);
    layout.addView(modeItem);
    layout.addView(new Divider(activity));
    layout.addView(musicItem);
    layout.addView(new Divider(activity));
    layout.addView(volumeItem);
    layout.addView(new Divider(activity));
    layout.addView(memoItem);
    layout.addView(new Divider(activity));
    layout.addView(snoozeItem);
    layout.addView(new Divider(activity));
    layout.addView(autoSnoozeItem);
    layout.addView(new Divider(activity));
    layout.addView(loopItem);
    layout.addView(new Divider(activity));
    layout.addView(volumeBehaviorItem);
    layout.addView(new Divider(activity));
    layout.addView(vibrateItem);
    layout.addView(new Divider(activity));
    layout.addView(graduallyItem);
    layout.addView(new Divider(activity));
    layout.addView(forceSpeakerItem);
    layout.addView(new Divider(activity));
    modeItem.setTitle(activity.getString(R.string.music_mode));
    refreshMusicItem();
    // This first setVolume call passes the music stream's maximum and current system volume; the
    // stored volume is passed afterwards with the single-value call below.
    volumeItem.setVolume(VolumeUtil.getMaxVolume(activity, AudioManager.STREAM_MUSIC), VolumeUtil.getCurrentVolume(activity, AudioManager.STREAM_MUSIC));
    snoozeItem.setTitle(activity.getString(R.string.music_snoozetime));
    autoSnoozeItem.setTitle(activity.getString(R.string.music_autosnooze));
    loopItem.setTitle(activity.getString(R.string.music_loop));
    vibrateItem.setTitle(activity.getString(R.string.music_vibrate));
    forceSpeakerItem.setTitle(activity.getString(R.string.music_forcespeaker));
    graduallyItem.setTitle(activity.getString(R.string.music_graduallyvolume));
    memoItem.setTitle(activity.getString(R.string.music_memo));
    volumeBehaviorItem.setTitle(activity.getString(R.string.music_volumebehavior));
    volumeItem.setVolume(volume);
    // The stored int flags count as checked when non-zero.
    vibrateItem.setChecked(vibrate != 0);
    forceSpeakerItem.setChecked(forceSpeaker != 0);
    graduallyItem.setChecked(gradually != 0);
    memoItem.setSummary(memo);
  }

  @Override
  public final boolean save() {
    if (!super.save()) return false;
    // Each mode needs its source. When the source is missing, the method shows a toast and returns
    // false; by then super.save has already stored the name, but no parameter has been written.
    switch (mode) {
      case 0:
        if (ringtoneUri != null) {
          saveSecondParameter(ringtoneUri.toString());
        } else {
          Toast.makeText(activity, R.string.music_toast_unselectmusic, Toast.LENGTH_SHORT).show();
          return false;
        }
        break;
      case 1:
        if (musicUri == null || musicUri.length() == 0) {
          Toast.makeText(activity, R.string.music_toast_unselectmusic, Toast.LENGTH_SHORT).show();
          return false;
        }
        saveSecondParameter(musicUri);
        break;
      case 2:
        if (folderPath == null || folderPath.length() == 0) {
          Toast.makeText(activity, R.string.music_toast_unselectfolder, Toast.LENGTH_SHORT).show();
          return false;
        }
        saveSecondParameter(folderPath);
        break;
    }
    // Volume has no listener of its own, so it is read back from the row only here.
    volume = volumeItem.getVolume();
    List<String> parameters = new ArrayList<String>();
    parameters.add("" + mode);
    parameters.add("" + volume);
    parameters.add("" + snoozeTime);
    parameters.add("" + autoSnooze);
    parameters.add("" + loop);
    parameters.add("" + vibrate);
    parameters.add("" + forceSpeaker);
    parameters.add("" + gradually);
    parameters.add("" + volumeBehavior);
    // The memo goes last and only when non-empty, so a saved list has nine or ten entries. For
    // example, mode 1 and volume 7 with the other defaults and no memo save as [1, 7, 0, 1, 0, 1,
    // 0, 1, 1].
    if (memo != null && !memo.equals("")) {
      parameters.add("" + memo);
    }
    saveList(parameters);
    return true;
  }
}
