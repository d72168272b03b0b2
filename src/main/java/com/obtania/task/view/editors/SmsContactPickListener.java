/*
 * Click handler that starts ContactPicker from the SmsEditor's activity with request code 1, so
 * the picked contact returns to that activity.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.other.ContactPicker;

final class SmsContactPickListener implements View.OnClickListener {
  final SmsEditor owner;

  SmsContactPickListener(SmsEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.activity.startActivityForResult(new Intent(owner.activity, ContactPicker.class), 1);
  }
}
