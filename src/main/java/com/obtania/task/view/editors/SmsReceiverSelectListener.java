/*
 * Runs the typed text through SmsEditor.normalizeReceivers and stores the result. The receivers
 * display is then refreshed from that stored value, not from the raw text.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class SmsReceiverSelectListener implements GroupNameDialog.OnInputListener {
  final SmsReceiverClickListener owner;

  SmsReceiverSelectListener(SmsReceiverClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.owner.receivers = SmsEditor.normalizeReceivers(text);
    owner.owner.refreshReceivers(owner.owner.receivers);
  }
}
