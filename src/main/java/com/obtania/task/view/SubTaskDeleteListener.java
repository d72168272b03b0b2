/*
 * Removes a sub-task from the id list, the item list and the container together, which keeps the
 * three in step, then marks the group as modified.
 */
package com.obtania.task.view;

import com.obtania.task.view.widget.OnDeleteListener;
import com.obtania.task.view.widget.TaskItemView;

final class SubTaskDeleteListener implements OnDeleteListener {
	final TaskSettings owner;

	SubTaskDeleteListener(TaskSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void onDelete(TaskItemView item) {
		// Boxing selects remove(Object), so the id itself is removed rather than the element at
		// that index.
		owner.taskIds.remove(Integer.valueOf(item.getItemId()));
		owner.subTaskItems.remove(item);
		owner.taskContainer.removeView(item);
		owner.setModified();
	}
}
