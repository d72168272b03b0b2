/*
 * Click handler that asks the IntervalEditor to show its interval dialog.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class IntervalClickListener implements View.OnClickListener {
  final IntervalEditor owner;

  IntervalClickListener(IntervalEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.showIntervalDialog();
  }
}
