/*
 * Opens AppPicker limited to the package chosen earlier, so that one of its activities can be
 * picked.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.other.AppPicker;

/** Picks one activity of the chosen package; AppParamView reads it with request 2. */
final class AppComponentClickListener implements View.OnClickListener {
  final AppParamView owner;

  AppComponentClickListener(AppParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(owner.activity, AppPicker.class);
    // Passes the package chosen through request 1, so only that package's activities are offered.
    intent.putExtra("com.obtania.extra.app.packageName", owner.packageName);
    owner.activity.startActivityForResult(intent, 2);
  }
}
