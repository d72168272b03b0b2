/*
 * Starts the picker that matches the owner's mode. The result comes back through
 * MusicEditor.onActivityResult, which tells the pickers apart by request code: 1 for the system
 * ringtone picker, 2 for the media picker and 3 for the directory picker. Each picker is given the
 * current selection to start from.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

import com.keeptime.xtwapp.R;

final class MusicPickerClickListener implements View.OnClickListener {
  final MusicEditor owner;

  MusicPickerClickListener(MusicEditor musicEditor) {
    owner = musicEditor;
  }

  @Override
  public final void onClick(View v) {
    // A mode other than 0, 1 or 2 starts nothing.
    switch (owner.mode) {
      case 0:
        // The ringtone picker lists all ringtone types including DRM ones, but offers neither a
        // default nor a silent entry.
        final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, owner.ringtoneUri);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_INCLUDE_DRM, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, owner.activity.getText(R.string.music_systembell));
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        owner.activity.startActivityForResult(intent, 1);
        break;
      case 1:
        final Intent mediaIntent = new Intent("com.obtania.action.MEDIA_PICKER");
        mediaIntent.putExtra("com.obtania.extra.media.TYPE", 1);
        // The same extra key carries the music URI both in and out, and onActivityResult reads
        // it back.
        mediaIntent.putExtra("com.obtania.extra.contact.URI", owner.musicUri);
        owner.activity.startActivityForResult(mediaIntent, 2);
        break;
      case 2:
        Intent folderIntent = new Intent();
        folderIntent.setAction("com.obtania.action.DIRECTORY_PICKER");
        folderIntent.putExtra("com.obtania.extra.directory.TYPE", 2);
        folderIntent.putExtra("com.obtania.extra.directory.DIR", owner.folderPath);
        owner.activity.startActivityForResult(folderIntent, 3);
        break;
    }
  }
}
