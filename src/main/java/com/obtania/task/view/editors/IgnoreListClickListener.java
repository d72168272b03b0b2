/*
 * Opens AppPicker from the KillAppsEditor's activity and passes in the currently ignored packages
 * so they start checked. The picker's OK button returns the new list under the same extra key.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.other.AppPicker;

/** Picks the packages to spare; KillAppsEditor reads the list with request 1. */
final class IgnoreListClickListener implements View.OnClickListener {
  final KillAppsEditor owner;

  IgnoreListClickListener(KillAppsEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(owner.activity, AppPicker.class);
    // The key alone, even with a null list, makes the picker a multiple choice.
    intent.putStringArrayListExtra("com.obtania.extra.app.packageNameList", owner.ignoredPackages);
    owner.activity.startActivityForResult(intent, 1);
  }
}
