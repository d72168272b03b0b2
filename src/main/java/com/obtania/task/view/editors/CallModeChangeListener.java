/*
 * Keeps only the chosen list index in CallPhoneEditor.callMode. Nothing is stored here.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class CallModeChangeListener implements ChoiceListener {
  final CallPhoneEditor owner;

  CallModeChangeListener(CallPhoneEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.callMode = which;
  }
}
