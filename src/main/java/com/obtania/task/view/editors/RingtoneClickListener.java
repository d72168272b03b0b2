/*
 * Opens the picker that matches the owner's pickerType when the value row is clicked, seeding it
 * with the current choice. Request codes 1, 2 and 3 are the ones
 * RingtoneParamView.onActivityResult uses to tell ringtone, media and folder results apart.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

import com.keeptime.xtwapp.R;

final class RingtoneClickListener implements View.OnClickListener {

  private final RingtoneParamView owner;

  RingtoneClickListener(RingtoneParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (owner.pickerType) {
      case 0:
        Intent intent = new Intent (RingtoneManager.ACTION_RINGTONE_PICKER);
        // The system picker preselects the current ringtone, offers Silent but no Default entry,
        // and lists every ringtone type. Choosing Silent returns a null URI, which the owner shows
        // and saves as mute.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, owner.ringtoneUri);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_INCLUDE_DRM, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, owner.activity.getText(R.string.ringtone_systembell));
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        owner.activity.startActivityForResult(intent, 1);
        break;
      case 1:
        intent = new Intent("com.obtania.action.MEDIA_PICKER");
        intent.putExtra("com.obtania.extra.media.TYPE", 1);
        intent.putExtra("com.obtania.extra.contact.URI", owner.mediaUri);
        owner.activity.startActivityForResult(intent, 2);
        break;
      case 2:
        // Show directory picker.
        intent = new Intent();
        intent.setAction("com.obtania.action.DIRECTORY_PICKER");
        intent.putExtra("com.obtania.extra.directory.TYPE", 2);
        intent.putExtra("com.obtania.extra.directory.DIR", owner.folderPath);
        owner.activity.startActivityForResult(intent, 3);
        break;
    }
  }
}
