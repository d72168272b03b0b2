/*
 * Fills the TaskSelect task list with the task types of the group picked in the sliding menu, then
 * toggles the menu.
 */
package com.obtania.task.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.obtania.task.model.TaskGroup;
import com.obtania.task.model.TaskName;

import java.util.ArrayList;
import java.util.List;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final TaskSelect owner;
	private final List<TaskGroup> groups;

	GroupItemClickListener(TaskSelect owner, List<TaskGroup> groups) {
		this.owner = owner;
		this.groups = groups;
	}

	// Shows only the tasks of the clicked group. The owner's arrays are replaced too, so a
	// position in the task list still names the same task in both.
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TaskGroup group = groups.get(position);
		List<String> names = new ArrayList<String>();
		List<String> labels = new ArrayList<String>();
		// Scans every TaskName in enum order and keeps those of this group. names collects the
		// enum names that TaskItemClickListener stores, and labels collects the localized strings
		// that are shown.
		for (TaskName taskName : TaskName.values()) {
			if (taskName.getGroup() == group) {
				names.add(taskName.toString());
				labels.add(owner.getString(taskName.getNameResId()));
			}
		}
		// Both arrays come from one loop, so index i names the same task in each. A group with no
		// tasks gives an empty list.
		owner.taskNames = names.toArray(new String[names.size()]);
		owner.taskLabels = labels.toArray(new String[labels.size()]);
		owner.taskListView.setAdapter(new ArrayAdapter<String>(owner,
				android.R.layout.simple_list_item_single_choice, owner.taskLabels));
		// This is the same toggle that the group button makes through TaskGroupListener.
		owner.slidingLayout.toggle();
	}
}
