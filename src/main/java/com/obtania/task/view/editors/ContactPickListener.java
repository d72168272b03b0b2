/*
 * Opens ContactPicker from the editor's activity as request 1. The picked contact comes back
 * through that activity's result.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.other.ContactPicker;

final class ContactPickListener implements View.OnClickListener {
  final CallPhoneEditor owner;

  ContactPickListener(CallPhoneEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.activity.startActivityForResult(new Intent(owner.activity, ContactPicker.class), 1);
  }
}
