/*
 * Stores the chosen list index as the CameraEditor's interval, as is.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class IntervalListener implements ChoiceListener {
  final CameraEditor owner;

  IntervalListener(CameraEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.interval = which;
  }
}
