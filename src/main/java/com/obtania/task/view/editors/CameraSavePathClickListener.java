/*
 * Starts the directory picker through an intent action rather than a class, seeded with the
 * current savePath.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

/** Picks the folder the photos go to; CameraEditor.onActivityResult reads it with request 1. */
final class CameraSavePathClickListener implements View.OnClickListener {
  final CameraEditor owner;

  CameraSavePathClickListener(CameraEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Any activity that handles this action can answer the request.
    Intent intent = new Intent("com.obtania.action.DIRECTORY_PICKER");
    intent.putExtra("com.obtania.extra.directory.DIR", owner.savePath);
    owner.activity.startActivityForResult(intent, 1);
  }
}
