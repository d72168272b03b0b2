/*
 * Hands NumberParser.parseInt the typed text along with the current delaySeconds, and stores the
 * result. It then passes the stored value to setDelayText.
 */
package com.obtania.task.view.editors;

import com.obtania.util.NumberParser;
import com.obtania.widget.GroupNameDialog;

final class OpenScreenDialogListener implements GroupNameDialog.OnInputListener {
  final OpenScreenEditor owner;

  OpenScreenDialogListener(OpenScreenEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.delaySeconds = NumberParser.parseInt(text, owner.delaySeconds);
    owner.setDelayText(owner.delaySeconds);
  }
}
