/*
 * onCreate builds one of three lists from the intent: one package's activities, launcher apps for
 * a single pick, or launcher apps with checkboxes and one row per package. It fills packages,
 * names and labels in the same row order, and AppPickListener relies on that order to map a row
 * back to a result. The list and the multiple flag are fields so that listener can read them.
 */
package com.obtania.task.view.other;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the launcher's applications; a tap returns "com.obtania.extra.app.packageName" and the
 * launch activity as "com.obtania.extra.app.name". Given a packageName, lists that package's
 * activities and returns the tapped one as ".name". Given ".packageNameList" (even null), the
 * applications are checked and OK returns the checked packages in that extra.
 */
public final class AppPicker extends Activity {
  ListView list;
  String packageName;
  boolean multiple;
  final ArrayList<String> packages = new ArrayList<String>();
  final ArrayList<String> names = new ArrayList<String>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    PackageManager pm = getPackageManager();
    packageName = intent.getStringExtra("com.obtania.extra.app.packageName");
    multiple = intent.hasExtra("com.obtania.extra.app.packageNameList");
    ArrayList<String> labels = new ArrayList<String>();
    if (packageName != null) {
      try {
        // GET_ACTIVITIES is what makes the activities array available. In this mode packages stays
        // empty, and only names and labels grow.
        for (ActivityInfo info : pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities) {
          names.add(info.name);
          labels.add(info.loadLabel(pm) + "\n" + info.name);
        }
      } catch (PackageManager.NameNotFoundException e) {
        // An unknown package leaves the list empty, but the screen still opens.
        e.printStackTrace();
      }
    } else {
      List<ResolveInfo> apps = pm.queryIntentActivities(
          new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
      // Sorting before the loop keeps all three lists in the same label order.
      Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
      for (ResolveInfo app : apps) {
        // A package with several launch activities is listed once when checking packages.
        if (!multiple || !packages.contains(app.activityInfo.packageName)) {
          packages.add(app.activityInfo.packageName);
          names.add(app.activityInfo.name);
          labels.add(app.loadLabel(pm).toString());
        }
      }
    }
    list = new ListView(this);
    AppPickListener listener = new AppPickListener(this);
    list.setOnItemClickListener(listener);
    if (multiple) {
      list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
      list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, labels));
      ArrayList<String> checked = intent.getStringArrayListExtra("com.obtania.extra.app.packageNameList");
      for (int i = 0; i < packages.size(); i++) {
        // Every row gets an explicit state, and a null list leaves all rows unchecked. Because
        // packages and rows share indices, i maps to both.
        list.setItemChecked(i, checked != null && checked.contains(packages.get(i)));
      }
      Button ok = new Button(this);
      ok.setText(android.R.string.ok);
      ok.setOnClickListener(listener);
      LinearLayout layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      // A height of 0 with weight 1 makes the list take all the space left after the OK button.
      layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
      layout.addView(ok);
      setContentView(layout);
    } else {
      list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
      setContentView(list);
    }
  }
}
