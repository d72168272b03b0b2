/*
 * Keeps the chosen brightness mode index in the editor and updates which brightness controls are
 * shown for it.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class BrightnessModeListener implements ChoiceListener {
  final ScreenBrightnessEditor owner;

  BrightnessModeListener(ScreenBrightnessEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.brightnessMode = which;
    owner.updateBrightnessVisibility();
  }
}
