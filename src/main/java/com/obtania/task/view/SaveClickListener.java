/*
 * Saves the group edited in TaskSettings. It reads the values the screens left in SHARE_PRE_TITLE,
 * inserts or updates the group row, stores the sub-tasks and the exception mask under the
 * resulting id, then reschedules and closes with RESULT_OK.
 */
package com.obtania.task.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.obtania.alarm.AlarmScheduler;
import com.obtania.task.model.Task;
import com.obtania.task.toast.TaskPrefs;

final class SaveClickListener implements View.OnClickListener {
	final TaskSettings owner;

	SaveClickListener(TaskSettings owner) {
		this.owner = owner;
	}

	// Writes the group row, then its sub-tasks and exception mask under the group's id. The next
	// run is left at 0 so that AlarmScheduler computes it.
	@Override
	public final void onClick(View v) {
		// The sub-task items are refreshed first, so validate checks the current list.
		owner.refreshSubTaskItems();
		if (!owner.validate()) {
			return;
		}
		// Both calls write into the preferences read just below, so they must run before those
		// reads.
		owner.saveTime();
		owner.saveNameDisplay();
		SharedPreferences prefs = owner.getSharedPreferences("SHARE_PRE_TITLE", Context.MODE_PRIVATE);
		String cycleType = prefs.getString("SHARE_PRE_CIRCLETYPE", null);
		// A countdown has no time of its own: it starts when it is saved.
		long time = "COUNTDOWN".equals(cycleType) ? System.currentTimeMillis()
				: Long.parseLong(prefs.getString("SHARE_PRE_TIME", null));
		String id = owner.getIntent().getStringExtra("com.obtania.extra.task.id");
		Task group = new Task(id, prefs.getString("SHARE_PRE_NAME", null), time, 0L, cycleType,
				prefs.getString("SHARE_PRE_CIRCLEDETAILS", null), null, null, "true",
				prefs.getString("SHARE_PRE_NAME_DISPLAY", null), -1, -1);
		int groupId;
		// No id extra means a new group. insert returns the new row id, such as 7, and the
		// sub-tasks then use it as their group.
		if (id == null) {
			groupId = owner.taskDao.insert(group);
		} else {
			owner.taskDao.update(group);
			// The extra holds the existing row id as decimal text, such as "7".
			groupId = Integer.parseInt(id);
		}
		owner.saveSubTasks(groupId);
		TaskPrefs.saveException(owner, groupId);
		// Runs after the sub-tasks and the mask are stored, so the schedule is built from the
		// whole group.
		AlarmScheduler.update(owner);
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}
}
