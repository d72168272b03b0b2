/*
 * Copies the checkbox state into FakePhoneSetting.addToCallLog on every change. Nothing is stored
 * here.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.BooleanChoiceListener;

final class FakePhoneCallLogListener implements BooleanChoiceListener {
  final FakePhoneSetting owner;

  FakePhoneCallLogListener(FakePhoneSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(boolean checked) {
    owner.addToCallLog = checked;
  }
}
