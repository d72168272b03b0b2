/*
 * Stores the chosen SMS type index, then updates which status row is visible;
 * FakeSmsStatusListener routes later choices by this value.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class FakeSmsTypeListener implements ChoiceListener {
  final FakeSmsSetting owner;

  FakeSmsTypeListener(FakeSmsSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.smsType = which;
    owner.updateStatusVisibility();
  }
}
