/*
 * Stores the switch state on the MusicEditor as an int flag: 1 when checked, 0 when not.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.BooleanChoiceListener;

final class MusicForceSpeakerListener implements BooleanChoiceListener {
  final MusicEditor owner;

  MusicForceSpeakerListener(MusicEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(boolean checked) {
    owner.forceSpeaker = checked ? 1 : 0;
  }
}
