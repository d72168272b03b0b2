/*
 * Click handler that asks FakePhoneSetting to open its seconds dialog for the setting this
 * listener holds.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class FakePhoneSecondsClickListener implements View.OnClickListener {
  final FakePhoneSetting owner;

  FakePhoneSecondsClickListener(FakePhoneSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    FakePhoneSetting.showSecondsDialog(owner);
  }
}
