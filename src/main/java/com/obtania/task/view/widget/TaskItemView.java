/*
 * One row of a task list: an editable order number, the task name, and edit and delete buttons.
 * The constructor inflates the row, fills it in and gives each button a click listener built
 * around this view. The listeners passed in are kept in package-visible fields next to the task
 * id, and callers read the row back through getItemId, getOrder and getName.
 */
package com.obtania.task.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keeptime.xtwapp.R;

/**
 * 展示一条任务的项的widget
 * 
 */
public final class TaskItemView extends LinearLayout {

    /**
     * 显示排列顺序的输入框
     */
    private EditText orderEdit;

    /**
     * 任务的名称
     */
    private TextView nameView;

    /**
     * 编辑任务的按钮
     */
    private Button editButton;

    /**
     * 删除任务的按钮
     */
    private Button deleteButton;

    /**
     * 创建一个TaskItemView，并设置它的样子
     * 
     * @param activity
     *            关联的Activity
     * @param order
     *            排列顺序
     * @param id
     *            任务的ID
     * @param name
     *            任务的名称
     * @param editListener
     *            点击对应的任务的编辑按钮时该执行的代码
     * @param deleteListener
     *            点击对应的任务的删除按钮时该执行的代码
     */
    public TaskItemView(final Activity activity, int order, int id, String name, OnEditListener editListener,
            OnDeleteListener deleteListener) {
        super(activity, null);

        this.itemId = id;
        this.deleteListener = deleteListener;
        this.editListener = editListener;
        LayoutInflater.from(activity).inflate(R.layout.task_set_widget_task_item, this, true);
        orderEdit = (EditText) this.findViewById(R.id.task_set_widget_task_item_order);
        nameView = (TextView) this.findViewById(R.id.task_set_widget_task_item_name);
        editButton = (Button) this.findViewById(R.id.task_set_widget_task_item_edit_button);
        deleteButton = (Button) this.findViewById(R.id.task_set_widget_task_item_delete_button);

        // Concatenating with "" turns the int into its decimal text.
        orderEdit.setText(order + "");
        nameView.setText(name);
        // The view id is set to the task id, so a parent can find this row with findViewById(id).
        this.setId(id);
        editButton.setOnClickListener(new EditClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));

    }

    public final CharSequence getName() {
        return this.nameView.getText();
    }

    public final void setName(String name) {
        this.nameView.setText(name);
    }

    OnDeleteListener deleteListener;

    OnEditListener editListener;

    int itemId;

    public final int getItemId() {
        return this.itemId;
    }

    /**
     * The order field is free text, so getOrder returns -1 for empty, non-numeric or out-of-range
     * input such as "", "3a" or "99999999999". A value like "-2" parses and returns -2.
     */
    public final int getOrder() {
        int result = -1;
        try {
            result = Integer.parseInt(this.orderEdit.getText().toString());
        } catch (NumberFormatException e) {
            // do nothing.
        }
        return result;
    }

    public final void clearOrderFocus() {
        this.orderEdit.clearFocus();
    }

}
