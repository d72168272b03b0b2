/*
 * Stores the chosen list index as the VibrateEditor's vibrateMode, as is, without any refresh.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class VibrateModeListener implements ChoiceListener {
  final VibrateEditor owner;

  VibrateModeListener(VibrateEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.vibrateMode = which;
  }
}
