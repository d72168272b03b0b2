/*
 * Click handler that asks CallPhoneEditor to show the phone dialog for this editor.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class PhoneClickListener implements View.OnClickListener {
  final CallPhoneEditor owner;

  PhoneClickListener(CallPhoneEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    CallPhoneEditor.showPhoneDialog(owner);
  }
}
