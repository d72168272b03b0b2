/*
 * Keeps the chosen contact type, then shows or hides the detail fields.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class FakePhoneContactTypeListener implements ChoiceListener {
  final FakePhoneSetting owner;

  FakePhoneContactTypeListener(FakePhoneSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.contactType = which;
    // Choice 0 hides the details. Any other index, such as 1, shows them through the static
    // showDetails.
    if (which == 0) {
      owner.hideDetails();
    } else {
      FakePhoneSetting.showDetails(owner);
    }
  }
}
