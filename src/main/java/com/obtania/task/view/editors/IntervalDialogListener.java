/*
 * Hands NumberParser.parseInt the typed text along with the current interval, and stores the
 * result. It then passes the stored value to setIntervalText.
 */
package com.obtania.task.view.editors;

import com.obtania.util.NumberParser;
import com.obtania.widget.GroupNameDialog;

final class IntervalDialogListener implements GroupNameDialog.OnInputListener {
  final IntervalEditor owner;

  IntervalDialogListener(IntervalEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.interval = NumberParser.parseInt(text, owner.interval);
    owner.setIntervalText(owner.interval);
  }
}
