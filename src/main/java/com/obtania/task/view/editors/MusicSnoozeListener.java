/*
 * Stores the chosen list index, not a time, as the MusicEditor's snoozeTime.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class MusicSnoozeListener implements ChoiceListener {
  final MusicEditor owner;

  MusicSnoozeListener(MusicEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.snoozeTime = which;
  }
}
