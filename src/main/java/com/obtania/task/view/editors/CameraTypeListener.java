/*
 * Keeps the chosen camera index in CameraEditor.cameraType. Nothing is stored here.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class CameraTypeListener implements ChoiceListener {
  final CameraEditor owner;

  CameraTypeListener(CameraEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.cameraType = which;
  }
}
