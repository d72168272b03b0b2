/*
 * Stores the chosen flash-mode list index on the CameraEditor as is, with no refresh afterwards.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class FlashModeListener implements ChoiceListener {
  final CameraEditor owner;

  FlashModeListener(CameraEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.flashMode = which;
  }
}
