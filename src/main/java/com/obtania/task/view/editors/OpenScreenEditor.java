/*
 * Edits an open-screen task: a delay in seconds, set through a numeric dialog, and a screen lock
 * mode chosen from the keyguard_mode_type array. setupLayout restores both from the stored
 * parameter list, builds the two rows and shows the delay. save stores the name through TaskEditor
 * and then writes both values as one list.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.util.NumberParser;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.GroupNameDialog;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;
import java.util.List;

public final class OpenScreenEditor extends TaskEditor {
  private TwoLineItem openDelayItem;
  GroupNameDialog delayDialog;
  private ChoiceItem lockModeItem;
  int delaySeconds = 10;
  int lockMode = 0;
  ChoiceListener lockModeListener = new LockModeListener(this);
  View.OnClickListener openDelayClickListener = new OpenScreenClickListener(this);

  public OpenScreenEditor(Activity activity) {
    super(activity);
  }

  // Opens the dialog for entering the delay in seconds.
  void showDelayDialog() {
    delayDialog = new GroupNameDialog(activity, InputType.TYPE_CLASS_NUMBER, 1,
            activity.getString(R.string.openscreen_seconds),
            "" + delaySeconds, new OpenScreenDialogListener(this));
    delayDialog.show();
  }

  /**
   * Shows the number followed by the seconds string; unlike IntervalEditor, no upper limit is
   * checked here.
   */
  void setDelayText(int number) {
    openDelayItem.setSummary(number + activity.getString(R.string.second));
  }

  /**
   * Does nothing; both values come from the dialog and the choice row.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    // Values are restored only when exactly two are stored; any other count keeps the defaults of
    // 10 seconds and lock mode 0.
    if (parameters != null && parameters.size() == 2) {
      delaySeconds = NumberParser.parseInt(parameters.get(0));
      lockMode = NumberParser.parseInt(parameters.get(1));
    }
    openDelayItem = new TwoLineItem(activity);
    openDelayItem.setOnClickListener(openDelayClickListener);
    lockModeItem = new ChoiceItem(activity, R.array.keyguard_mode_type, lockMode, lockModeListener);
    layout.addView(openDelayItem);
    layout.addView(new Divider(activity));
    layout.addView(lockModeItem);
    layout.addView(new Divider(activity));
    openDelayItem.setTitle(activity.getString(R.string.openscreen_seconds));
    lockModeItem.setTitle(activity.getString(R.string.openscreen_screenlock));
    setDelayText(delaySeconds);
  }

  @Override
  public final boolean save() {
    if (!super.save()) return false;
    // The order written here must match the order read in setupLayout: delay first, then lock mode.
    List<String> parameters = new ArrayList<String>();
    // With the defaults this saves [10, 0].
    parameters.add("" + delaySeconds);
    parameters.add("" + lockMode);
    saveList(parameters);
    return true;
  }
}
