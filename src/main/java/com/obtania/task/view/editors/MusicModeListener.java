/*
 * Stores the chosen mode index, then refreshes the music item, which reads the new mode.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class MusicModeListener implements ChoiceListener {
  final MusicEditor owner;

  MusicModeListener(MusicEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.mode = which;
    owner.refreshMusicItem();
  }
}
