/*
 * Stores the chosen list index as the MusicEditor's autoSnooze value, as is.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class MusicAutoSnoozeListener implements ChoiceListener {
  final MusicEditor owner;

  MusicAutoSnoozeListener(MusicEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.autoSnooze = which;
  }
}
