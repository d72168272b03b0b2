/*
 * Edits a task's interval in seconds: the name row from TaskEditor, then one row whose tap opens a
 * numeric dialog. setupLayout loads the first stored parameter into interval, or keeps the default
 * of 5, and shows it. save stores the name through the base class, then writes the interval as a
 * one-element list.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.util.NumberParser;
import com.obtania.widget.Divider;
import com.obtania.widget.GroupNameDialog;
import com.obtania.widget.TwoLineItem;

public final class IntervalEditor extends TaskEditor {
  private TwoLineItem intervalItem;
  GroupNameDialog intervalDialog;
  /**
   * Default used when no parameters are stored; showIntervalDialog prefills the dialog with the
   * current value and save writes it.
   */
  int interval = 5;

  public IntervalEditor(Activity activity) {
    super(activity);
  }

  View.OnClickListener intervalClickListener = new IntervalClickListener(this);

  // Opens the dialog for entering the interval in seconds.
  void showIntervalDialog() {
    intervalDialog = new GroupNameDialog(activity, InputType.TYPE_CLASS_NUMBER, 1,
            activity.getString(R.string.interval_seconds),
            "" + interval, new IntervalDialogListener(this));
    intervalDialog.show();
  }

  void setIntervalText(int number) {
    // A value above 600 only triggers a warning toast; the summary is still set, so 700 shows the
    // toast and then 700 followed by the seconds string.
    if (number > 600) {
      Toast.makeText(activity, R.string.interval_toolong, Toast.LENGTH_LONG).show();
    }
    intervalItem.setSummary(number + activity.getString(R.string.second));
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    intervalItem = new TwoLineItem(activity);
    intervalItem.setOnClickListener(intervalClickListener);
    layout.addView(intervalItem);
    layout.addView(new Divider(activity));
    intervalItem.setTitle(activity.getString(R.string.interval_seconds));
    if (parameters != null && parameters.size() != 0) {
      interval = NumberParser.parseInt(parameters.get(0));
    }
    setIntervalText(interval);
  }

  @Override
  public final boolean save() {
    // A missing name stops here, before the interval is written.
    if (!super.save()) return false;
    saveString(Integer.toString(interval));
    return true;
  }
}
