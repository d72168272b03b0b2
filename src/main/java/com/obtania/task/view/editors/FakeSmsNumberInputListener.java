/*
 * Stores the typed text unchanged as the FakeSmsSetting's phone number, then refreshes the
 * receiver label so it shows the new number.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class FakeSmsNumberInputListener implements GroupNameDialog.OnInputListener {
  final FakeSmsSetting owner;

  FakeSmsNumberInputListener(FakeSmsSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.phoneNumber = text;
    owner.updateReceiverLabel();
  }
}
