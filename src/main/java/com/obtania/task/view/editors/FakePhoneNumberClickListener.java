/*
 * Click handler that asks FakePhoneSetting to open its number dialog for the setting this listener
 * was built with.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class FakePhoneNumberClickListener implements View.OnClickListener {
  final FakePhoneSetting owner;

  FakePhoneNumberClickListener(FakePhoneSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    FakePhoneSetting.showNumberDialog(owner);
  }
}
