/*
 * Takes the text typed into the number dialog and stores it unchanged as the owner's number. It
 * then refreshes the number label, which comes after the store so the label shows the new value.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class FakePhoneNumberInputListener implements GroupNameDialog.OnInputListener {
  final FakePhoneSetting owner;

  FakePhoneNumberInputListener(FakePhoneSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.number = text;
    owner.updateNumberLabel();
  }
}
