/*
 * Enumerates the categories that tasks are grouped under; each constant holds the Android string
 * resource id of its display label, returned by getLabelResId.
 */
package com.obtania.task.model;

import com.keeptime.xtwapp.R;

public enum TaskGroup {

	TASK_GROUP_PHONESET(R.string.task_group_phoneset),
	TASK_GROUP_MEDIA(R.string.task_group_media),
	TASK_GROUP_COMMUNICATE(R.string.task_group_communicate),
	TASK_GROUP_FUNCTION(R.string.task_group_function),
	TASK_GROUP_OTHER(R.string.task_group_other);
	
	private int labelResId;
	
	private TaskGroup(int labelResId) {
		this.labelResId = labelResId;
	}
	
	public final int getLabelResId() {
		return this.labelResId;
	}
}
