/*
 * Click handler that starts ContactPicker for a result from the FakePhoneSetting's activity with
 * request code 1. The picked contact is therefore delivered to that activity's result handling,
 * not to this listener.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.other.ContactPicker;

final class FakePhonePickContactListener implements View.OnClickListener {
  final FakePhoneSetting owner;

  FakePhonePickContactListener(FakePhoneSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.activity.startActivityForResult(new Intent(owner.activity, ContactPicker.class), 1);
  }
}
