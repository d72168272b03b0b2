/*
 * Launches the media-picker action from the VideoEditor's activity with request code 1, so the
 * chosen video is delivered to that activity. The current videoUri is passed under the contact-URI
 * extra key.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

/** Opens the media picker on the videos (type 2), marking the current one. */
final class VideoClickListener implements View.OnClickListener {
  final VideoEditor owner;

  VideoClickListener(VideoEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent("com.obtania.action.MEDIA_PICKER");
    intent.putExtra("com.obtania.extra.media.TYPE", 2);
    intent.putExtra("com.obtania.extra.contact.URI", owner.videoUri);
    owner.activity.startActivityForResult(intent, 1);
  }
}
