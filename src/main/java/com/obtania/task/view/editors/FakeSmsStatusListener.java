/*
 * Routes a chosen status index by the setting's current smsType. For example, with smsType 1 and
 * choice 2, sendStatus becomes 2 and receiveStatus is left untouched.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class FakeSmsStatusListener implements ChoiceListener {
  final FakeSmsSetting owner;

  FakeSmsStatusListener(FakeSmsSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    // Both status rows share this listener; only the one of the current type is shown.
    if (owner.smsType == 0) {
      owner.receiveStatus = which;
    } else {
      owner.sendStatus = which;
    }
  }
}
