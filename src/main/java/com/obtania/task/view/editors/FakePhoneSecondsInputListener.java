/*
 * Hands NumberParser.parseInt the typed text together with the current seconds, and stores what it
 * returns as the new seconds. It then refreshes the seconds label to match.
 */
package com.obtania.task.view.editors;

import com.obtania.util.NumberParser;
import com.obtania.widget.GroupNameDialog;

final class FakePhoneSecondsInputListener implements GroupNameDialog.OnInputListener {
  final FakePhoneSetting owner;

  FakePhoneSecondsInputListener(FakePhoneSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.seconds = NumberParser.parseInt(text, owner.seconds);
    owner.updateSecondsLabel();
  }
}
