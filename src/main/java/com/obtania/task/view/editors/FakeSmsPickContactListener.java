/*
 * Has the same shape as the fake-phone contact picker. It launches ContactPicker for a result from
 * the setting's activity, so the picked contact arrives there rather than here.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.other.ContactPicker;

/** The add button of the number dialog: picks a contact for onActivityResult's request 1. */
final class FakeSmsPickContactListener implements View.OnClickListener {
  final FakeSmsSetting owner;

  FakeSmsPickContactListener(FakeSmsSetting owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.activity.startActivityForResult(new Intent(owner.activity, ContactPicker.class), 1);
  }
}
