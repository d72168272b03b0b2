/*
 * Click handler that asks FakeSmsSetting to show its phone-number dialog for the setting this
 * listener holds.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class FakeSmsReceiverClickListener implements View.OnClickListener {
  final FakeSmsSetting owner;

  FakeSmsReceiverClickListener(FakeSmsSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    FakeSmsSetting.showPhoneNumberDialog(owner);
  }
}
