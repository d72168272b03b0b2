/*
 * Reaches the RecorderEditor through the RecorderSecondsClickListener that opened the dialog. It
 * hands NumberParser the text along with the current seconds, stores the result, and refreshes the
 * seconds display.
 */
package com.obtania.task.view.editors;

import com.obtania.util.NumberParser;
import com.obtania.widget.GroupNameDialog;

final class RecorderSecondsSelectListener implements GroupNameDialog.OnInputListener {
  final RecorderSecondsClickListener owner;

  RecorderSecondsSelectListener(RecorderSecondsClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    RecorderEditor editor = owner.owner;
    editor.seconds = NumberParser.parseInt(text, editor.seconds);
    editor.refreshSeconds();
  }
}
