/*
 * Input handler for the SMS content dialog, reached through the FakeSmsClickListener that opened
 * it. It stores the text as that listener's owner's content and refreshes its content label.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class FakeSmsDialogListener implements GroupNameDialog.OnInputListener {
  final FakeSmsClickListener owner;

  FakeSmsDialogListener(FakeSmsClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.owner.content = text;
    owner.owner.updateContentLabel();
  }
}
