/*
 * Stores the chosen list index as the MusicEditor's volumeBehavior, as is.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class MusicVolumeBehaviorListener implements ChoiceListener {
  final MusicEditor owner;

  MusicVolumeBehaviorListener(MusicEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.volumeBehavior = which;
  }
}
