/*
 * Uses the TaskEditor layout for tasks without parameters. For the lock task, it checks whether
 * the device admin is active each time the layout is built.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.obtania.event.broadcastreceiver.LockScreenReceiver;
import com.obtania.task.model.TaskName;

/**
 * Editor for tasks that take no parameters: only the name row. Locking the screen needs the
 * device admin, so the lock task asks for it when it is not active.
 */
public final class ActionEditor extends TaskEditor {

  public ActionEditor(Activity activity, TaskName task) {
    super(activity, task);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    ComponentName admin = new ComponentName(activity, LockScreenReceiver.class);
    DevicePolicyManager dpm = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
    // Only the lock task needs the admin. If the user declines, the next setupLayout asks again.
    if (task == TaskName.TASK_NAME_LOCK && !dpm.isAdminActive(admin)) {
      Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
      // Names LockScreenReceiver, the same component that DisableAdminClickListener removes.
      intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
      activity.startActivity(intent);
    }
  }
}
