/*
 * Stores the typed text unchanged as the CallPhoneEditor's phoneNumber, then refreshes the phone
 * item with the same text.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class PhoneNumberInputListener implements GroupNameDialog.OnInputListener {
  final CallPhoneEditor owner;

  PhoneNumberInputListener(CallPhoneEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.phoneNumber = text;
    owner.refreshPhoneItem(text);
  }
}
