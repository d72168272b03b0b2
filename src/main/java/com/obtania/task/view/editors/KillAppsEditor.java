/*
 * Edits a kill-apps task: a mode chosen from the killapps_type array and a list of packages to
 * ignore. setupLayout reads the mode from the first stored parameter and the ignore list from
 * IgnoreListStore. refreshIgnoreList turns the package names into app labels for the summary.
 * onActivityResult replaces the list with the package names a picker returns, and save writes the
 * mode as the task parameter and the list into a separate preferences file.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.apps.IgnoreListStore;
import com.obtania.util.NumberParser;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;

public final class KillAppsEditor extends TaskEditor {
  ArrayList<String> ignoredPackages;
  int mode = 0;
  private ChoiceItem modeItem;
  private TwoLineItem ignoreListItem;
  ChoiceListener modeListener = new KillAppsModeListener(this);
  View.OnClickListener ignoreClickListener = new IgnoreListClickListener(this);

  public KillAppsEditor(Activity activity) {
    super(activity);
  }

  /**
   * Joins the labels with newlines and skips any package whose label lookup fails, so two packages
   * where only the first is installed give just that app's label. A null list sets the summary to
   * null, while an empty list sets it to an empty string.
   */
  private void refreshIgnoreList() {
    if (ignoredPackages != null) {
      String names = "";
      for (int i = 0; i < ignoredPackages.size(); i++) {
        if (appLabel(ignoredPackages.get(i)) != null) {
          names = names + (names.length() != 0 ? "\n" : "") + appLabel(ignoredPackages.get(i));
        }
      }
      ignoreListItem.setSummary(names);
    } else {
      ignoreListItem.setSummary(null);
    }
  }

  /**
   * Returns null when the package is not found, after printing the stack trace.
   */
  private CharSequence appLabel(String packageName) {
    CharSequence label = null;
    try {
      label = activity.getPackageManager().getApplicationLabel(activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return label;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      // A result without the list extra clears the ignore list rather than keeping the old one.
      if (data != null && data.getStringArrayListExtra("com.obtania.extra.app.packageNameList") != null) {
        ignoredPackages = data.getStringArrayListExtra("com.obtania.extra.app.packageNameList");
      } else {
        ignoredPackages = null;
      }
      refreshIgnoreList();
    }
  }

  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    if (parameters != null && parameters.size() != 0) {
      mode = NumberParser.parseInt(parameters.get(0), 0);
    }
    ignoredPackages = IgnoreListStore.load(activity);
    modeItem = new ChoiceItem(activity, R.array.killapps_type, mode, modeListener);
    ignoreListItem = new TwoLineItem(activity, ignoreClickListener);
    layout.addView(modeItem);
    layout.addView(new Divider(activity));
    layout.addView(ignoreListItem);
    layout.addView(new Divider(activity));
    modeItem.setTitle(activity.getString(R.string.killapps_mode));
    ignoreListItem.setTitle(activity.getString(R.string.killapps_ignorelist));
    refreshIgnoreList();
  }

  @Override
  public final boolean save() {
    if (!super.save()) return false;
    saveInt(mode);
    SharedPreferences.Editor editor = activity.getSharedPreferences("SHARE_PRE_IGNORE_LIST_TITLE", Context.MODE_MULTI_PROCESS).edit();
    // The list is stored in its toString form, e.g. [com.a, com.b]; a null or empty list clears
    // every key in that preferences file instead.
    if (ignoredPackages != null && ignoredPackages.size() != 0) {
      editor.putString("SHARE_PRE_IGNORE_LIST_PACKAGES", ignoredPackages.toString());
    } else {
      editor.clear();
    }
    editor.commit();
    return true;
  }
}
