/*
 * Stores the chosen list index as the MusicEditor's loop value, as is.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class MusicLoopListener implements ChoiceListener {
  final MusicEditor owner;

  MusicLoopListener(MusicEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.loop = which;
  }
}
