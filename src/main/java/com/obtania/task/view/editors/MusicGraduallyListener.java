/*
 * Stores the switch state on the MusicEditor's gradually field as an int: 1 when checked, 0 when
 * not.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.BooleanChoiceListener;

final class MusicGraduallyListener implements BooleanChoiceListener {
  final MusicEditor owner;

  MusicGraduallyListener(MusicEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(boolean checked) {
    owner.gradually = checked ? 1 : 0;
  }
}
