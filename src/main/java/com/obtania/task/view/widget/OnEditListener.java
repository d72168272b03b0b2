/*
 * The callback EditClickListener invokes, with the item whose edit button was pressed.
 */
package com.obtania.task.view.widget;

/**
 * Called when the edit button of a TaskItemView is clicked.
 */
public interface OnEditListener {
	void onEdit(TaskItemView item);
}
