/*
 * Stores the chosen list index as the OpenScreenEditor's lockMode, as is.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class LockModeListener implements ChoiceListener {
  final OpenScreenEditor owner;

  LockModeListener(OpenScreenEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.lockMode = which;
  }
}
