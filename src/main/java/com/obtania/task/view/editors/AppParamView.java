/*
 * Lets the user pick an application and, for the run-app task only, one of its components. The
 * choice is stored as a two-item parameter list: the package name, then the component name.
 * setupLayout builds a package row and a component row and fills them from saved parameters. The
 * click listeners start pickers whose results come back through onActivityResult: request code 1
 * sets both names and request code 2 replaces only the component. Both names live in the shared
 * fields packageName and componentName, which save checks before writing.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.task.model.TaskName;
import com.obtania.util.ActivityUtils;
import com.obtania.widget.Divider;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;

/**
 * Parameters for picking an application and, for the run-app task,
 * one of its components.
 */
public final class AppParamView extends TaskEditor {

  // Package name of selected application.
  String packageName;

  // Component or activity name of selected application's.
  String componentName;

  private TwoLineItem packageItem, componentItem;
  private Divider componentDivider;


  // Listener for choosing package item.
  View.OnClickListener packageClickListener = new AppPackageClickListener(this);

  // Listener for choosing component activity.
  View.OnClickListener componentClickListener = new AppComponentClickListener(this);

  /**
   * Constructor with task setted. 
   */
  public AppParamView(Activity activity, TaskName task) {
    super(activity, task);
  }
  
  /**
   * Show the component rows, only for the run-app task.
   */
  private void showComponentRows() {
    // The rows stay hidden for any other task, and for a null task. In that case the saved
    // component is whatever the package picker returned, since the hidden row cannot be clicked.
    if (task != null && task.equals(TaskName.TASK_NAME_RUNAPP)) {
      componentItem.setVisibility(View.VISIBLE);
      componentDivider.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Hide the component rows.
   */
  private void hideComponentRows() {
    componentItem.setVisibility(View.GONE);
    componentDivider.setVisibility(View.GONE);
  }

  /**
   * Show the label and value of the package item.
   */
  private void showPackageLabel(CharSequence value) {
    packageItem.setTitle(activity.getString(R.string.application));
    packageItem.setSummary(value);
  }

  /**
   * Show the label and value of the component item.
   */
  private void showComponentLabel(CharSequence value) {
    componentItem.setTitle(activity.getString(R.string.component));
    componentItem.setSummary(value);
  }

  /**
   * Looks up the package's display label through PackageManager. If the package is not installed,
   * the lookup throws and the raw package name is shown instead.
   */
  private CharSequence packageLabel(String packageName) {
    try {
      PackageManager pm = activity.getPackageManager();
      return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 
          PackageManager.GET_META_DATA));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return packageName;
  }

  /**
   * Builds the label by appending to an empty string. It adds the activity's own label, or the raw
   * component name when the lookup fails. It then adds the main-activity suffix whenever
   * ActivityUtils reports the component as a main activity.
   */
  private CharSequence componentLabel(String packageName, String componentName) {
    String label = "";
    try {
      ComponentName component = new ComponentName(packageName, componentName);
      label += activity.getPackageManager().getActivityInfo(component, 
          PackageManager.GET_META_DATA).loadLabel(activity.getPackageManager());
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      label += componentName;
    }

    // The component may be main activity.
    if (ActivityUtils.isMainActivity(activity, componentName)) {
      label += activity.getString(R.string.view_appcomponentpicker_mainactivity);
    }
    return label;
  }

  /**
   * Handle the result returned from the application and component picker.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A picker that returns no intent leaves both rows and fields as they were.
    if (data == null) {
      return;
    }
    if (requestCode == 1) {
      // Get package name from returned intent data.
      packageName = data.getStringExtra("com.obtania.extra.app.packageName");
      componentName = data.getStringExtra("com.obtania.extra.app.name");
      // Both names must come back together. If either is missing, the package row is cleared and
      // the component rows hidden. The fields keep the null or empty value, so a later save
      // rejects them.
      if (packageName == null || packageName.length() == 0 || 
          componentName == null || componentName.length() == 0) {

        // No need to show the component rows.
        showPackageLabel(null);
        hideComponentRows();
        return;
      }
      showPackageLabel(packageLabel(packageName));
      showComponentRows();
      showComponentLabel(componentLabel(packageName, componentName));
    } else if (requestCode == 2) {
      // Get component name from returned intent data.
      String picked = data.getStringExtra("com.obtania.extra.app.name");
      // A null component leaves the previous choice untouched, and the package stays the one set
      // earlier.
      if (picked != null) {
        componentName = picked;
        showComponentLabel(componentLabel(packageName, componentName));
      }
    }
  }

  /**
   * Set up the layout. Reading in the old string value, parsing and
   * show it in the widgets.
   */
  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);

    // Create the application and component rows.
    packageItem = new TwoLineItem(activity);
    componentItem = new TwoLineItem(activity);
    componentDivider = new Divider(activity);
    packageItem.setOnClickListener(packageClickListener);
    componentItem.setOnClickListener(componentClickListener);
    layout.addView(packageItem);
    layout.addView(new Divider(activity));
    layout.addView(componentItem);
    layout.addView(componentDivider);
    // The rows start hidden, so the component row appears only when saved parameters hold both
    // names and the task is run-app.
    hideComponentRows();

    // Fewer than two saved values counts as no selection; for example, a list holding only a
    // package name is ignored.
    if (parameters == null || parameters.size() < 2) {
      showPackageLabel(null);
      hideComponentRows();
      showComponentLabel(null);
    } else {
      packageName = parameters.get(0);
      componentName = parameters.get(1);
      showComponentRows();
      showPackageLabel(packageLabel(packageName));
      showComponentLabel(componentLabel(packageName, componentName));
    }
  }

  /**
   * Save the package name and component name as the parameters.
   */
  @Override
  public final boolean save() {
    if (!super.save()) {
      return false;
    }
    // Both names are required. An empty one shows a toast and makes save return false without
    // writing anything.
    if (packageName == null || packageName.length() == 0 || 
        componentName == null || componentName.length() == 0) {
      Toast.makeText(activity, R.string.parameters_app_no_content_toast, Toast.LENGTH_SHORT).show();
      return false;
    }
    // Order matters: index 0 is the package and index 1 the component, which is how setupLayout
    // reads them back.
    ArrayList<String> strs = new ArrayList<String>();
    strs.add(packageName);
    strs.add(componentName);
    saveList(strs);
    return true;
  }
}
