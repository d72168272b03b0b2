/*
 * Edits a wallpaper task in one of three modes held in pickerType: 0 picks a single image, while 1
 * and 2 both pick a folder and are handled identically here. The mode is saved as the second
 * parameter and the image uri or folder path as the single parameter. setupLayout therefore reads
 * the mode first to know which field to fill. WallpaperClickListener starts the picker,
 * onActivityResult stores the returned value, and refreshValue redraws the row.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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
 * Provided for user to select system wallpaper and view the select result.
 * <ol>
 *   <li>0, select single picture.</li>
 *   <li>1 and 2, select a folder.</li>
 * </ol>
 */
public final class WallpaperParamView extends TaskEditor {
  /**
   * Request codes shared with WallpaperClickListener; onActivityResult uses them to tell an image
   * result from a folder result.
   */
  final static int CHOOSE_IMAGE = 2;
  final static int CHOOSE_DIR = 1;

  // The type of picker.
  int pickerType = 0;

  //The media Uri string, if user has choiced.
  private String mediaUri;

  // The folder path, if user has choiced.
  String folderPath;

  private ChoiceItem typeItem;
  private TwoLineItem valueItem;

  // Listener for picker type choice.
  ChoiceListener typeListener = new WallpaperTypeListener(this);

  // Listener for click event.
  // Click to choose an image, or click to choose a directory.
  View.OnClickListener clickListener = new WallpaperClickListener(this);

  public WallpaperParamView(Activity activity) {
    super(activity);
  }

  /**
   * Refresh the value item to show the correct value based on 
   * the pickerType, mediaUri and folderPath.
   */
  final void refreshValue() {
    String value;
    valueItem.setTitle(activity.getString(R.string.wallpaper_image));
    switch (pickerType) {
      case 0:
        // Shows the image's display name from the first row of a content query. It falls back to
        // the raw uri string, or to an empty summary when no image is chosen.
        value = null;
        if (mediaUri != null) {
          Uri uri = Uri.parse(mediaUri);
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
        }
        valueItem.setSummary((value == null) ? mediaUri : value);
        break;
      case 1:
      case 2:
        // Folder modes replace the image title set above the switch.
        valueItem.setTitle(activity.getString(R.string.wallpaper_folderpath));
        valueItem.setSummary(folderPath);
        break;
    }
  }

  /**
   * Handle the result returned from the image and folder picker.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or failed picker leaves the fields as they were.
    if (data == null || resultCode != Activity.RESULT_OK) {
      return;
    }
    if (requestCode == CHOOSE_DIR) {
      folderPath = data.getStringExtra("com.obtania.extra.directory.DIR");
    } else if (requestCode == CHOOSE_IMAGE) {
      // The image comes back as the intent's data uri, kept as a string so save can store it
      // directly.
      mediaUri = data.getDataString();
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
      // Only the field for the stored mode is filled; the other field starts empty if the user
      // switches mode.
      switch (pickerType) {
        case 0: mediaUri = parameters.get(0); break;
        case 1:
        case 2: folderPath = parameters.get(0); break;
      }
    }
    valueItem = new TwoLineItem(activity);
    valueItem.setOnClickListener(clickListener);
    typeItem = new ChoiceItem(activity, 
        R.array.wallpaper_picker_type, pickerType, typeListener);
    layout.addView(typeItem);
    layout.addView(new Divider(activity));
    layout.addView(valueItem);
    layout.addView(new Divider(activity));
    typeItem.setTitle(activity.getString(R.string.wallpaper_mode));
    refreshValue();
  }

  /**
   * Save the image Uri or folder path as the parameter.
   * 
   * The second parameter {@code #secondParameter} specifies the
   * picker type: 0 for a single image, 1 and 2 for a folder.
   */
  @Override
  public final boolean save() {
    if (!super.save()) {
      return false;
    }
    switch (pickerType) {
      case 0:
        // Each mode requires its own value. Both failures show the same toast and return false,
        // and the second parameter is written only once the value is present.
        if (mediaUri == null || mediaUri.length() == 0) {
          Toast.makeText(activity, R.string.wallpaper_toast_unselectimage, Toast.LENGTH_SHORT).show();
          return false;
        }
        saveString(mediaUri);
        saveSecondParameter(Integer.toString(pickerType));
        break;
      case 1:
      case 2:
        if (folderPath == null || folderPath.length() == 0) {
          Toast.makeText(activity, R.string.wallpaper_toast_unselectimage, Toast.LENGTH_SHORT).show();
          return false;
        }
        saveString(folderPath);
        saveSecondParameter(Integer.toString(pickerType));
        break;
    }
    return true;
  }
}
