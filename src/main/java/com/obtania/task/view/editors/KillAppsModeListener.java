/*
 * Stores the chosen list index as the KillAppsEditor's mode, as is.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class KillAppsModeListener implements ChoiceListener {
  final KillAppsEditor owner;

  KillAppsModeListener(KillAppsEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.mode = which;
  }
}
