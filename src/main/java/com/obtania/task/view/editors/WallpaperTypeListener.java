/*
 * Stores the chosen picker type, then refreshes the WallpaperParamView's value so it reflects the
 * new type.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class WallpaperTypeListener implements ChoiceListener {
  final WallpaperParamView owner;

  WallpaperTypeListener(WallpaperParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.pickerType = which;
    owner.refreshValue();
  }
}
