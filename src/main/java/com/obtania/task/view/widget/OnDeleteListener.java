/*
 * The callback DeleteClickListener invokes, with the item whose delete button was pressed.
 */
package com.obtania.task.view.widget;

/**
 * Called when the delete button of a TaskItemView is clicked.
 */
public interface OnDeleteListener {
	void onDelete(TaskItemView item);
}
