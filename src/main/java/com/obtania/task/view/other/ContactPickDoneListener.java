/*
 * Handles ContactPicker's OK button: it walks the picker's numbers, keeps those whose list
 * position is checked, and puts them in the result intent before finishing the activity.
 */
package com.obtania.task.view.other;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;

import java.util.ArrayList;

final class ContactPickDoneListener implements View.OnClickListener {
  final ContactPicker owner;

  ContactPickDoneListener(ContactPicker owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ArrayList<String> checked = new ArrayList<String>();
    SparseBooleanArray states = owner.list.getCheckedItemPositions();
    // Positions index numbers and the list rows alike, because load fills both in the same order;
    // a position never checked reads false.
    for (int i = 0; i < owner.numbers.size(); i++) {
      if (states.get(i)) {
        checked.add(owner.numbers.get(i));
      }
    }
    owner.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("com.obtania.extra.contact.CONTACT_LIST", checked));
    owner.finish();
  }
}
