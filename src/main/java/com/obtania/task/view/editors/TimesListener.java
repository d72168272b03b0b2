/*
 * Stores the chosen list index as the CameraEditor's times value, as is.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class TimesListener implements ChoiceListener {
  final CameraEditor owner;

  TimesListener(CameraEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.times = which;
  }
}
