/*
 * Starts the picker for the owner's pickerType when the value row is clicked. For a single picture
 * it shows a system chooser over apps that provide images. For either folder mode it opens the
 * directory picker seeded with the current folder. Results arrive at
 * WallpaperParamView.onActivityResult under CHOOSE_IMAGE or CHOOSE_DIR.
 */
package com.obtania.task.view.editors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.keeptime.xtwapp.R;

final class WallpaperClickListener implements View.OnClickListener {
  
  private final WallpaperParamView owner;
  
  WallpaperClickListener(WallpaperParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (owner.pickerType) {
      case 0:
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // If no app can handle the image request, the click does nothing and the current choice
        // stays.
        try {
          owner.activity.startActivityForResult(
              Intent.createChooser(intent, owner.activity.getString(R.string.wallpaper_chooseimage)), 
              WallpaperParamView.CHOOSE_IMAGE);
        } catch (ActivityNotFoundException ex) {
          // No app can pick an image; ignore.
        }
        break;
      case 1:
      case 2:
        // Show directory picker.
        intent = new Intent();
        intent.setAction("com.obtania.action.DIRECTORY_PICKER");
        intent.putExtra("com.obtania.extra.directory.TYPE", 2);
        intent.putExtra("com.obtania.extra.directory.DIR", owner.folderPath);
        owner.activity.startActivityForResult(intent, WallpaperParamView.CHOOSE_DIR);
        break;
    }
  }
}
