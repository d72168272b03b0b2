/*
 * Edits a ringtone task in one of three modes held in pickerType: 0 for a system sound, 1 for a
 * media file and 2 for a folder. The mode is saved as the second parameter and the chosen value as
 * the single parameter, so setupLayout must read the mode before deciding which field the value
 * fills. RingtoneClickListener starts the matching picker, and onActivityResult stores the answer
 * in ringtoneUri, mediaUri or folderPath. refreshValue then redraws the value row from whichever
 * field the current mode uses.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.util.NumberParser;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.TwoLineItem;

/**
 * Parameters for picking a ringtone: a system sound, a music file
 * or a folder.
 */
public final class RingtoneParamView extends TaskEditor {

  /** Ringtone picker type. */
  int pickerType = 0;

  // Uri for current ringtone.
  Uri ringtoneUri;

  //The media Uri, including music, media etc, if user has choiced.
  String mediaUri;

  // The ringtone folder path, if user has choiced.
  String folderPath;

  private ChoiceItem typeItem;
  private TwoLineItem valueItem;

  // Listener for ringtone choice.
  ChoiceListener typeListener = new RingtoneTypeListener(this);

  // Listener for ringtone click event.
  // Click to choice ringtone.
  View.OnClickListener clickListener = new RingtoneClickListener(this);

  public RingtoneParamView(Activity activity) {
    super(activity);
  }

  /**
   * Returns the display name from the first row the content resolver gives for the uri. It returns
   * null when the uri is null or the query yields no cursor or no rows, and callers then show the
   * raw uri instead.
   */
  private String queryDisplayName(Uri uri) {
    String value = null;
    if (uri != null) {
      Cursor cursor = activity.getContentResolver().query(uri, null , null, null, null);
      if (cursor != null) {
        int column = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
        if (cursor.getCount() != 0) {
          cursor.moveToFirst();
          value = cursor.getString(column);
        }
        cursor.close();
      }
    }
    return value;
  }

  /**
   * Refresh the value item to show the correct value based on 
   * the pickerType and ringtoneUri.
   */
  final void refreshValue() {
    String value;
    valueItem.setTitle(activity.getString(R.string.ringtone_music));
    switch (pickerType) {
      case 0:
        // A null system ringtone means mute, so the mute text is shown rather than an empty row.
        if (ringtoneUri == null) {
          valueItem.setSummary(activity.getString(R.string.ringtone_mute));
        } else {
          value = queryDisplayName(ringtoneUri);
          valueItem.setSummary((value == null) ? ringtoneUri.toString() : value);
        }
        break;
      case 1:
        if (mediaUri == null) {
          valueItem.setSummary(null);
        } else {
          value = queryDisplayName(Uri.parse(mediaUri));
          valueItem.setSummary((value == null) ? mediaUri.toString() : value);
        }
        break;
      case 2:
        // Folder mode replaces the title set above the switch.
        valueItem.setTitle(activity.getString(R.string.ringtone_folderpath));
        valueItem.setSummary(folderPath);
        break;
    }
  }

  /**
   * Handle the result returned from the ringtone, media and folder pickers.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled picker leaves every field as it was.
    if (data == null || resultCode != Activity.RESULT_OK) {
      return;
    }
    if (requestCode == 3) {
      folderPath = data.getStringExtra("com.obtania.extra.directory.DIR");
    } else if (requestCode == 2) {
      mediaUri = data.getStringExtra("com.obtania.extra.contact.URI");
    } else if (requestCode == 1) {

      // Get the picked ringtone from returned intent data.
      ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
    }
    refreshValue();
  }

  /**
   * Set up the layout. Reading in the old string value, parsing and
   * show it in the widgets.
   */
  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    // Without a stored mode, pickerType stays 0.
    if (secondParameter != null && secondParameter.length() != 0) {
      pickerType = NumberParser.parseInt(secondParameter);
    }
    if (parameters == null || parameters.size() == 0) {
      mediaUri = null;
      folderPath = null;
    } else {
      switch (pickerType) {
        case 0:
          // "mute" is the marker save writes for a null ringtone; any other text is parsed as a
          // uri.
          if (parameters.get(0).equals("mute")) {
            ringtoneUri = null;
          } else {
            ringtoneUri = Uri.parse(parameters.get(0));
          }
          break;
        // Only the field for the stored mode is filled, and the others stay null until something
        // is picked.
        case 1: mediaUri = parameters.get(0); break;
        case 2: folderPath = parameters.get(0); break;
      }
    }
    typeItem = new ChoiceItem(activity, 
        R.array.ringtone_picker_type, pickerType, typeListener);
    valueItem = new TwoLineItem(activity);
    valueItem.setOnClickListener(clickListener);
    layout.addView(typeItem);
    layout.addView(new Divider(activity));
    layout.addView(valueItem);
    layout.addView(new Divider(activity));
    typeItem.setTitle(activity.getString(R.string.ringtone_mode));
    refreshValue();
  }

  /**
   * Save the ringtone string as the parameter and the picker type
   * as the second parameter.
   */
  @Override
  public final boolean save() {
    if (!super.save()) {
      return false;
    }
    String uri;
    switch (pickerType) {
      case 0:
        // Mode 0 always saves: a null ringtone is stored as "mute" rather than rejected.
        saveSecondParameter(Integer.toString(pickerType));
        if (ringtoneUri != null) {
          uri = ringtoneUri.toString();
          saveString(uri);
        } else {
          saveString("mute");
        }
        break;
      case 1:
        // Media and folder modes need a choice. Both show the same toast and return false without
        // writing either parameter.
        if (mediaUri == null || mediaUri.length() == 0) {
          Toast.makeText(activity, R.string.ringtone_toast_unselectmusic, Toast.LENGTH_SHORT).show();
          return false;
        }
        saveString(mediaUri);
        saveSecondParameter(Integer.toString(pickerType));
        break;
      case 2:
        if (folderPath == null || folderPath.length() == 0) {
          Toast.makeText(activity, R.string.ringtone_toast_unselectmusic, Toast.LENGTH_SHORT).show();
          return false;
        }
        saveString(folderPath);
        saveSecondParameter(Integer.toString(pickerType));
        break;
    }
    return true;
  }
}
