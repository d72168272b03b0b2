/*
 * Looks a phone number up in the contacts through PhoneLookup's filter URI and returns the display
 * name of the first match.
 */
package com.obtania.timedo.alarm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

/** Names phone numbers after the user's contacts. */
public final class ContactLabels {
  /** The display name of the contact owning the number, or null (also with no contacts permission). */
  public static String getContactName(Context context, String number) {
    // Null or empty numbers and a missing permission return null before any query, so no lookup
    // runs without the permission.
    if (number == null || number.length() == 0
        || context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
      return null;
    }
    // Uri.encode keeps characters such as + or # in the number from breaking the path.
    Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
        Uri.encode(number)), new String[] {PhoneLookup.DISPLAY_NAME}, null, null, null);
    if (cursor == null) {
      return null;
    }
    // With several matching contacts the first row's name wins; no match gives null.
    String name = cursor.moveToFirst() ? cursor.getString(0) : null;
    cursor.close();
    return name;
  }
}
