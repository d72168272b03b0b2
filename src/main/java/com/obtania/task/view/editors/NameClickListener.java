/*
 * Click handler that asks the TaskEditor to show its name dialog.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class NameClickListener implements View.OnClickListener {
  final TaskEditor owner;

  NameClickListener(TaskEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.showNameDialog();
  }
}
