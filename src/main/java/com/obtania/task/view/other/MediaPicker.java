/*
 * Picks one audio or video item from the shared media store: onCreate chooses the collection and
 * the read permission it needs, then load queries it once that permission is held. load fills uris
 * and the displayed names in the same order and pre-checks the row whose URI came in with the
 * intent. A refused permission closes the screen with no result.
 */
package com.obtania.task.view.other;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists MediaStore's audio, or its videos when "com.obtania.extra.media.TYPE" is 2. A tap returns the
 * chosen one's content URI in "com.obtania.extra.contact.URI", the extra that brings the current one.
 */
public final class MediaPicker extends Activity {
  private ListView list;
  private Uri media;
  final ArrayList<String> uris = new ArrayList<String>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any value other than 2, or no extra at all (default 1), means audio.
    boolean video = getIntent().getIntExtra("com.obtania.extra.media.TYPE", 1) == 2;
    media = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    // Below API 33 one storage permission covers all media; from 33 on, each media kind has its
    // own permission.
    String permission = Build.VERSION.SDK_INT < 33 ? Manifest.permission.READ_EXTERNAL_STORAGE
        : video ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_AUDIO;
    list = new ListView(this);
    // Single choice lets load mark the current item as checked.
    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    list.setOnItemClickListener(new MediaItemClickListener(this));
    setContentView(list);
    if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
      load();
    } else {
      requestPermissions(new String[] {permission}, 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
    if (results.length != 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
      load();
    } else {
      finish();
    }
  }

  private void load() {
    ArrayList<String> names = new ArrayList<String>();
    Cursor cursor = getContentResolver().query(media, new String[] {MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME}, null, null, MediaStore.MediaColumns.DISPLAY_NAME);
    if (cursor != null) {
      while (cursor.moveToNext()) {
        // The row URI is the collection URI with the _ID appended, so id 42 gives the collection
        // URI followed by "/42".
        uris.add(ContentUris.withAppendedId(media, cursor.getLong(0)).toString());
        names.add(cursor.getString(1));
      }
      cursor.close();
    }
    list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
    // indexOf gives -1 when no URI was passed (null) or it is not in the collection, leaving no
    // row checked.
    int current = uris.indexOf(getIntent().getStringExtra("com.obtania.extra.contact.URI"));
    if (current != -1) {
      list.setItemChecked(current, true);
    }
  }
}
