/*
 * Hands NumberParser.parseInt the typed text along with the current vibrateSeconds, and stores the
 * result. It then passes the stored value to VibrateEditor.updateSeconds for display.
 */
package com.obtania.task.view.editors;

import com.obtania.util.NumberParser;
import com.obtania.widget.GroupNameDialog;

final class VibrateSecondsInputListener implements GroupNameDialog.OnInputListener {
  final VibrateEditor owner;

  VibrateSecondsInputListener(VibrateEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.vibrateSeconds = NumberParser.parseInt(text, owner.vibrateSeconds);
    VibrateEditor.updateSeconds(owner, owner.vibrateSeconds);
  }
}
