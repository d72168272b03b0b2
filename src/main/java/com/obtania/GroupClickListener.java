/*
 * Maps a tap on a group row to TaskSettings, passing that group's id and type 2.
 */
package com.obtania;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obtania.task.view.TaskSettings;

/** Opens the tapped group in TaskSettings (type 2). */
final class GroupClickListener implements AdapterView.OnItemClickListener {
	final Main main;

	GroupClickListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes main.groups because Main builds the adapter rows from that list, in the
		// same order, on every resume.
		main.startActivity(new Intent(main, TaskSettings.class)
				.putExtra("com.obtania.extra.task.id", main.groups.get(position).getId())
				.putExtra("com.obtania.extra.tasksettings.type", 2));
	}
}
