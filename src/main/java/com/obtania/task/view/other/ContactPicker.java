/*
 * Builds a checkable list with an OK button beneath it, and fills the rows only once the contacts
 * permission is held, either at once or after the user grants it. load fills numbers and the
 * adapter's labels in step, so ContactPickDoneListener can map checked positions back to numbers.
 * Refusing the permission closes the screen without setting a result.
 */
package com.obtania.task.view.other;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the contacts' phone numbers as "name<number>" to check. OK returns the checked numbers, in
 * list order, as the string list "com.obtania.extra.contact.CONTACT_LIST".
 */
public final class ContactPicker extends Activity {
  ListView list;
  /**
   * The number behind each row, index-aligned with the list rows; only load adds to it.
   */
  final ArrayList<String> numbers = new ArrayList<String>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    list = new ListView(this);
    list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    Button ok = new Button(this);
    ok.setText(android.R.string.ok);
    ok.setOnClickListener(new ContactPickDoneListener(this));
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    // Height 0 with weight 1 lets the list take all the space the button leaves, so the button
    // stays visible under a long list.
    layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    layout.addView(ok);
    setContentView(layout);
    if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
      load();
    } else {
      requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
    // An empty results array, as when the request is cancelled, counts as refused; the request
    // code is not checked because only one request is ever made.
    if (results.length != 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
      load();
    } else {
      finish();
    }
  }

  private void load() {
    ArrayList<String> labels = new ArrayList<String>();
    // Sorted by display name, so a contact with several numbers gets adjacent rows, one per
    // number.
    Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[] {Phone.DISPLAY_NAME, Phone.NUMBER},
        null, null, Phone.DISPLAY_NAME);
    if (cursor != null) {
      while (cursor.moveToNext()) {
        // SmsEditor splits its receivers at spaces, so a number keeps none.
        String number = cursor.getString(1).replaceAll("\\s", "");
        numbers.add(number);
        labels.add(cursor.getString(0) + "<" + number + ">");
      }
      cursor.close();
    }
    // With no cursor the adapter is empty, and OK then returns an empty list.
    list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, labels));
  }
}
