/*
 * Base for the task editors: it holds the activity, the stored task parameters and the name row
 * that each editor shows first. The constructor reads a parameter list and a second parameter from
 * the preferences file named by TaskSettings. Subclasses call setupLayout to add the name row
 * before their own rows, and call save first so that a missing name stops the save. The save
 * helpers write a list in its toString form and a second string to that same file.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.task.model.TaskName;
import com.obtania.task.toast.CycleParser;
import com.obtania.task.view.TaskSettings;
import com.obtania.widget.Divider;
import com.obtania.widget.GroupNameDialog;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskEditor {
  protected Activity activity;
  protected TaskName task;
  /**
   * Parsed by CycleParser from the stored string; the subclasses check it for null and size before
   * reading entries.
   */
  protected ArrayList<String> parameters;
  protected String secondParameter;

  protected Divider divider;

  protected TwoLineItem nameItem;
  GroupNameDialog nameDialog;

  public TaskEditor(Activity activity) {
    this(activity, null);
  }

  public TaskEditor(Activity activity, TaskName task) {
    this.activity = activity;
    // Parameters are read once here, so values this editor saves later are not reflected in these
    // fields.
    SharedPreferences sharedPreferences = this.activity.getSharedPreferences(TaskSettings.getPrefsName(), activity.MODE_PRIVATE);
    this.parameters = CycleParser.parse(sharedPreferences.getString("SHARE_PRE_PARAMETERS", null));
    this.secondParameter = sharedPreferences.getString("SHARE_PRE_PARAMETERS_2", null);
    divider = new Divider(activity);
    this.task = task;
  }

  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

  public void setupLayout(LinearLayout layout) {
    nameItem = new TwoLineItem(activity);
    nameItem.setTitle(activity.getString(R.string.task_name));
    // With no stored name the summary starts empty, and save then refuses to save until one is
    // entered.
    String name = activity.getSharedPreferences(TaskSettings.getPrefsName(), activity.MODE_PRIVATE).getString("SHARE_PRE_NAME_DISPLAY", "");
    nameItem.setSummary(name);
    nameItem.setOnClickListener(nameClickListener);

    layout.addView(nameItem);
    layout.addView(divider);
  }

  protected final void saveInt(int parameter) {
    List<String> parameters = new ArrayList<String>();
    parameters.add("" + parameter);
    saveParameters(parameters, null);
  }

  protected final void saveString(String parameter) {
    List<String> parameters = new ArrayList<String>();
    parameters.add(parameter);
    saveParameters(parameters, null);
  }

  protected final void saveList(List<String> parameters) {
    saveParameters(parameters, null);

  }

  protected final void saveSecondParameter(String secondParamter) {
    saveParameters(null, secondParamter);
  }

  /**
   * Writes only the non-null parts, so saveSecondParameter leaves the list untouched and the list
   * helpers leave the second parameter untouched; for example, saveInt(5) stores [5]. Each call
   * commits on its own.
   */
  protected final void saveParameters(List<String> parameters, String secondParamter) {
    SharedPreferences.Editor editor = activity.getSharedPreferences(TaskSettings.getPrefsName(), activity.MODE_PRIVATE).edit();
    if (parameters != null) {
      editor.putString("SHARE_PRE_PARAMETERS", parameters.toString());
    }

    if (secondParamter != null) {
      editor.putString("SHARE_PRE_PARAMETERS_2", secondParamter);
    }
    editor.commit();
  }

  View.OnClickListener nameClickListener = new NameClickListener(this);

  // Opens the dialog for editing the task name.
  void showNameDialog() {
    // Requires setupLayout to have run, since the current name is read from the name row.
    nameDialog = new GroupNameDialog(activity, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT, 1,
            activity.getString(R.string.task_name),
            nameItem.getSummary().toString(), new NameDialogListener(this));
    nameDialog.show();
  }


  public boolean save() {
    boolean retValue = false;
    // A null or empty name shows a toast and returns false without writing anything; otherwise the
    // name is committed and true is returned.
    if (nameItem.getSummary() == null || nameItem.getSummary().length() == 0) {
      Toast.makeText(activity, R.string.parameters_name_no_name_toast, Toast.LENGTH_SHORT).show();
    } else {
      String name = nameItem.getSummary().toString();
      SharedPreferences.Editor editor = activity.getSharedPreferences(TaskSettings.getPrefsName(), activity.MODE_PRIVATE).edit();
      editor.putString("SHARE_PRE_NAME_DISPLAY", name);
      editor.commit();
      retValue = true;
    }
    return retValue;
  }
}
