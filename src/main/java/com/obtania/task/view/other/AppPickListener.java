/*
 * Handles both the row taps and the OK button of AppPicker, reading the lists and mode that
 * AppPicker.onCreate filled. Every result is returned as RESULT_OK, and the picker finishes right
 * after.
 */
package com.obtania.task.view.other;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** A tap returns the application or activity (in multiple choice it only checks the row); OK returns the checked packages. */
final class AppPickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
  final AppPicker owner;

  AppPickListener(AppPicker owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (owner.multiple) {
      return;
    }
    // The row position indexes names directly, because the lists share row order with the labels.
    // When a packageName was given, only names is filled, so the package extra is added only when
    // applications are listed.
    Intent data = new Intent().putExtra("com.obtania.extra.app.name", owner.names.get(position));
    if (owner.packageName == null) {
      data.putExtra("com.obtania.extra.app.packageName", owner.packages.get(position));
    }
    owner.setResult(Activity.RESULT_OK, data);
    owner.finish();
  }

  @Override
  public final void onClick(View v) {
    ArrayList<String> checked = new ArrayList<String>();
    SparseBooleanArray rows = owner.list.getCheckedItemPositions();
    // Walks packages rather than the checked array, so the returned list keeps display order. Rows
    // that were never checked read as false.
    for (int i = 0; i < owner.packages.size(); i++) {
      if (rows.get(i)) {
        checked.add(owner.packages.get(i));
      }
    }
    owner.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("com.obtania.extra.app.packageNameList", checked));
    owner.finish();
  }
}
