/*
 * Maps a tapped row of DirectoryPicker to an action by position: the first row sets the shown
 * folder's path as the result and finishes, the second calls show with the parent, and the rest
 * call show with a subfolder.
 */
package com.obtania.task.view.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
  final DirectoryPicker owner;

  DirectoryItemClickListener(DirectoryPicker owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position == 0) {
      owner.setResult(Activity.RESULT_OK, new Intent().putExtra("com.obtania.extra.directory.DIR", owner.dir.getPath()));
      owner.finish();
    } else if (position == 1) {
      File up = owner.dir.getParentFile();
      // At the filesystem root there is no parent, so the tap does nothing.
      if (up != null) {
        owner.show(up);
      }
    } else {
      // The two fixed rows come first, so row 4 opens folders.get(2).
      owner.show(owner.folders.get(position - 2));
    }
  }
}
