/*
 * Stores the switch state on the MusicEditor's vibrate field as an int: 1 when checked, 0 when
 * not.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.BooleanChoiceListener;

final class MusicVibrateListener implements BooleanChoiceListener {
  final MusicEditor owner;

  MusicVibrateListener(MusicEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(boolean checked) {
    owner.vibrate = checked ? 1 : 0;
  }
}
