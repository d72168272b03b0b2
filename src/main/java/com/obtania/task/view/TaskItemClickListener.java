/*
 * Stores the chosen task type in the preferences named by TaskSettings.getPrefsName, then opens
 * TaskParameters as request 1.
 */
package com.obtania.task.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final TaskSelect owner;

	TaskItemClickListener(TaskSelect owner) {
		this.owner = owner;
	}

	// Stores the chosen type for the sub-task; its label becomes the display name only when the
	// type changed, so a name the user gave is kept.
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the arrays last set by GroupItemClickListener.
		String name = owner.taskNames[position];
		SharedPreferences prefs = owner.getSharedPreferences(TaskSettings.getPrefsName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Picking the type that is already saved keeps a custom display name, while picking
		// another type replaces it with the new label.
		if (!name.equals(prefs.getString("SHARE_PRE_NAME", null))) {
			editor.putString("SHARE_PRE_NAME_DISPLAY", owner.taskLabels[position]);
		}
		editor.putString("SHARE_PRE_NAME", name);
		// The write is committed before TaskParameters starts, so that screen reads the new type.
		editor.commit();
		owner.startActivityForResult(new Intent(owner, TaskParameters.class), 1);
	}
}
