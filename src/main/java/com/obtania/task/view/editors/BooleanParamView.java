/*
 * Edits a two-state task parameter with a single switch row, saved as the string "true" or
 * "false". It also keeps the task's name summary in step with the switch. setupLayout reads the
 * stored state and calls updateToggleText once. The check listener is handed this editor so it can
 * call updateToggleText again when the state changes.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.task.model.TaskName;
import com.obtania.widget.BooleanChoiceListener;
import com.obtania.widget.BooleanItem;
import com.obtania.widget.Divider;

import java.util.ArrayList;

/**
 * Parameters for the button. A button has two states: true and false.
 * The task name follows the chosen state.
 */
public final class BooleanParamView extends TaskEditor {

  // BooleanItem, to get the true (false) value from user.
  private BooleanItem booleanItem;

  // Event or listener when user choices the boolean button.
  BooleanChoiceListener checkListener = new BooleanCheckListener(this);

  public BooleanParamView(Activity activity, TaskName task) {
    super(activity, task);
  }

  /**
   * Builds the open and close names from the open or close word plus the task name up to its first
   * opening parenthesis. For example, a name "Wifi (on/off)" contributes "Wifi ". An empty,
   * default or already generated summary is replaced outright. Any other text counts as
   * user-edited, and only the open and close words inside it are swapped.
   */
  void updateToggleText(boolean isChecked) {
    String openString = activity.getString(R.string.open) + 
        activity.getString(task.getNameResId()).split("\\u0028")[0];
    String closeString = activity.getString(R.string.close) + 
        activity.getString(task.getNameResId()).split("\\u0028")[0];

    String value = nameItem.getSummary().toString();
    if (value.equals("") || value.equals(activity.getString(task.getNameResId())) || 
        value.equals(openString) || value.equals(closeString)) {
      nameItem.setSummary(isChecked ? openString : closeString);
    } else {
      if (isChecked) {
        value = value.replace(activity.getString(R.string.close), activity.getString(R.string.open));
      } else {
        value = value.replace(activity.getString(R.string.open), activity.getString(R.string.close));
      }
      nameItem.setSummary(value);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Do nothing.
  }

  /**
   * Set up the layout. Reading in the old string value, parsing and
   * show it in the widgets.
   */
  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    booleanItem = new BooleanItem(activity, checkListener);
    // Defaults to on when no state was saved.
    booleanItem.setChecked(true);
    layout.addView(booleanItem);
    divider = new Divider(activity);
    layout.addView(divider);

    booleanItem.setTitle(activity.getString(R.string.task_parameters_true));
    if (parameters != null && parameters.size() > 0) {
      // Any stored text other than exactly "true" reads as off.
      if (parameters.get(0).equals("true")) {
        booleanItem.setChecked(true);
      } else {
        booleanItem.setChecked(false);
      }
    }
    updateToggleText(booleanItem.isChecked());
  }

  /**
   * Save the state as "true" or "false" to the parameters.
   */
  @Override
  public final boolean save() {
    if (!super.save()) {
      return false;
    }
    ArrayList<String> strs = new ArrayList<String>();
    if (booleanItem.isChecked()) {
      strs.add("true");
    } else {
      strs.add("false");
    }
    saveList(strs);
    return true;
  }
}
