/*
 * Sets the content URI at the tapped position of MediaPicker.uris as the result and closes the
 * picker.
 */
package com.obtania.task.view.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MediaItemClickListener implements AdapterView.OnItemClickListener {
  final MediaPicker owner;

  MediaItemClickListener(MediaPicker owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    owner.setResult(Activity.RESULT_OK, new Intent().putExtra("com.obtania.extra.contact.URI", owner.uris.get(position)));
    owner.finish();
  }
}
