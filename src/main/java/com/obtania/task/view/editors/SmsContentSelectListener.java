/*
 * Reaches the SmsEditor through the SmsContentClickListener that opened the dialog. It stores the
 * text as the content and shows it as the content item's summary.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class SmsContentSelectListener implements GroupNameDialog.OnInputListener {
  final SmsContentClickListener owner;

  SmsContentSelectListener(SmsContentClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.owner.content = text;
    owner.owner.contentItem.setSummary(text);
  }
}
