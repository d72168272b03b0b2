/*
 * Switches the VolumeParamView to the chosen stream index, resets savedVolume to -1, and then
 * refreshes the volume display.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class VolumeTypeListener implements ChoiceListener {
  final VolumeParamView owner;

  VolumeTypeListener(VolumeParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.volumeTypeIndex = which;
    // The stored level was for the old stream; show the new stream's current level.
    owner.savedVolume = -1;
    owner.refreshVolume();
  }
}
