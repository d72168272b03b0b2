/*
 * Handles the main screen's add button: it empties the "SHARE_PRE_TITLE" preferences and then
 * opens TaskSettings with type 1 and no task id.
 */
package com.obtania;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.TaskSettings;

/** Starts a new group: clears the group's preferences and opens TaskSettings (type 1). */
final class AddGroupClickListener implements View.OnClickListener {
	final Main main;

	AddGroupClickListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		// commit writes synchronously, so the cleared preferences are stored before TaskSettings
		// starts.
		main.getSharedPreferences("SHARE_PRE_TITLE", Main.MODE_PRIVATE).edit().clear().commit();
		main.startActivity(new Intent(main, TaskSettings.class).putExtra("com.obtania.extra.tasksettings.type", 1));
	}
}
