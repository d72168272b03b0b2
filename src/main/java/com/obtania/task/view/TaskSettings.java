/*
 * Edits a task group and its ordered sub-tasks, then saves them through TaskDao. The group's own
 * fields (time, display name, cycle) live in the preferences file SHARE_PRE_TITLE. Each sub-task
 * has its own file, named SHARE_PRE_TITLE plus a slot number, and the static currentTaskId marks
 * the slot being added or edited. onCreate copies an existing group into these files, requests
 * return through onActivityResult, and saveTime and saveNameDisplay write the pickers and name
 * back. saveSubTasks later rebuilds the group's rows from the files in one pass.
 */
package com.obtania.task.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;
import com.obtania.task.toast.ScheduleFormatter;
import com.obtania.task.toast.TaskPrefs;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.task.view.widget.OnDeleteListener;
import com.obtania.task.view.widget.OnEditListener;
import com.obtania.task.view.widget.TaskItemView;
import com.obtania.widget.ConfirmDialog;
import com.obtania.widget.DatePickerButton;
import com.obtania.widget.TimePickerButton;
import com.obtania.widget.TitleBar;
import com.obtania.widget.TwoLineItem;
import com.umeng.a.a;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskSettings extends CommonMenu {

	DatePickerButton datePicker;
	TimePickerButton timePicker;
	TwoLineItem nameItem;
	private TwoLineItem cycleItem;
	private TwoLineItem exceptionItem;
	private Button saveButton;
	private TwoLineItem addTaskItem;
	private TitleBar titleBar;
	private LinearLayout timeContainer;
	SharedPreferences prefs;
	TaskDao taskDao;
	/**
	 * Set whenever a result comes back OK or setModified is called; it makes back press ask before
	 * leaving.
	 */
	boolean modified = false;
	/**
	 * Value 1 makes onStart open the sub-task picker once and then become 2. An intent extra sets
	 * the starting value.
	 */
	private int type = 1;
	/**
	 * Because it is static, this value and the file name from getPrefsName are shared by every
	 * instance and stay set while this screen waits for a result.
	 */
	static int currentTaskId = 0;
	/**
	 * Slot numbers of the current sub-tasks. Each slot matches a preferences file and the
	 * TaskItemView whose item id is the same.
	 */
	List<Integer> taskIds = new ArrayList<Integer>();
	List<TaskItemView> subTaskItems = new ArrayList<TaskItemView>();
	LinearLayout taskContainer;
	/**
	 * Shared by the title bar's primary button and the add-task row.
	 */
	View.OnClickListener addTaskListener = new AddTaskClickListener(this);

	OnEditListener subTaskChangeListener = new SubTaskEditListener(this);
	
	OnDeleteListener subTaskRemoveListener = new SubTaskDeleteListener(this);


	View.OnClickListener saveListener = new SaveClickListener(this);

	/**
	 * For example, currentTaskId 3 gives SHARE_PRE_TITLE3.
	 */
	public static final String getPrefsName() {
		return "SHARE_PRE_TITLE" + currentTaskId;
	}

	/**
	 * Clears the order field focus on every sub-task row.
	 */
	final void refreshSubTaskItems() {
		for (TaskItemView item : subTaskItems) {
			item.clearOrderFocus();
		}
	}

	// Replaces the sub-tasks of the group with the ones kept in the per-task preferences
	final void saveSubTasks(int groupId) {
		// The group's existing rows are deleted first, so removed sub-tasks disappear and every
		// kept one is inserted again as a new row.
		taskDao.deleteByGroupId(groupId);
		for (Integer taskId : taskIds) {
			SharedPreferences taskPrefs = getSharedPreferences("SHARE_PRE_TITLE" + taskId, MODE_PRIVATE);
			String name = taskPrefs.getString("SHARE_PRE_NAME", null);
			String nameDisplay = taskPrefs.getString("SHARE_PRE_NAME_DISPLAY", null);
			String parameters = taskPrefs.getString("SHARE_PRE_PARAMETERS", null);
			String parameters2 = taskPrefs.getString("SHARE_PRE_PARAMETERS_2", null);
			// Any field missing from a sub-task's preferences becomes null here.
			Task task = new Task(null, name, 0L, 0L, null, null, parameters, parameters2, "true", nameDisplay, -1, -1);
			task.setGroupId(groupId);
			// The order comes from the row with the same slot, or -1 when no row matches.
			task.setOrder(findOrder(taskId.intValue()));
			taskDao.insert(task);
			a.a(this, "create_task", task.getName());
		}
	}
	
	/**
	 * Searches the rows one by one by slot id. It returns -1 when the slot has no row, the same
	 * value validate rejects as an unset order.
	 */
	final int findOrder(int itemId){
		for(TaskItemView item : subTaskItems){
			if(item.getItemId() == itemId)
				return item.getOrder();
		}
		return -1;
	}

	// Picks the lowest free slot for the new sub-task's preferences
	final void startTaskSelect(){
		// For example, with slots 0, 1 and 3 in use, slot 2 is taken; an empty list gives slot 0.
		for (int i = 0; i < Integer.MAX_VALUE; i++) {
			if (!taskIds.contains(i)) {
				currentTaskId = i;
				break;
			}
		}

		prefs = getSharedPreferences(getPrefsName(), MODE_PRIVATE);
		// Clearing the file drops values left behind by a sub-task that used this slot earlier.
		prefs.edit().clear().commit();
		Intent intent = new Intent();
		intent.setClass(TaskSettings.this, TaskSelect.class);
		// Request code 2 sends the result to the new-sub-task branch of onActivityResult.
		TaskSettings.this.startActivityForResult(intent, 2);
	}
	
	/**
	 * Reads the display name of the sub-task in the current slot, or an empty string if none is
	 * stored. It also points the shared prefs field at that slot's file.
	 */
	private String getDisplayName() {
		prefs = getSharedPreferences(
				TaskSettings.this.getPrefsName(), MODE_PRIVATE);
		return prefs.getString("SHARE_PRE_NAME_DISPLAY", "");
	}
	
	/**
	 * Updates the cycle row from the group's stored cycle type and details. The schedule is
	 * formatted against the date and time pickers, with seconds and milliseconds set to zero.
	 */
	final void refreshCycle(){
		cycleItem.setTitle(getString(R.string.task_setttings_cycle));
		prefs = getSharedPreferences(
				"SHARE_PRE_TITLE", MODE_PRIVATE);

		String scheduleType = prefs.getString(
				"SHARE_PRE_CIRCLETYPE", null);
		String scheduleDetail = prefs.getString(
				"SHARE_PRE_CIRCLEDETAILS", null);
		// When no cycle type is stored, the summary is left as it was.
		if (scheduleType != null) {
			
			Calendar calendar = datePicker.getCalendar();
			calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
			calendar.set(Calendar.MINUTE, timePicker.getMinute());
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			
			String schedule = ScheduleFormatter.formatSchedule(
					TaskSettings.this, scheduleType,
					scheduleDetail, calendar.getTimeInMillis());
			cycleItem.setSummary(schedule);
		}
		// The date and time row is hidden only for a COUNTDOWN cycle; no cycle, or any other type,
		// shows it.
		if (scheduleType != null
				&& scheduleType.equals("COUNTDOWN"))
			timeContainer.setVisibility(View.GONE);
		else
			timeContainer.setVisibility(View.VISIBLE);
	}

	final void setModified() {
		modified = true;
	}

	/**
	 * Checks in order: at least one sub-task, a non-empty name, then that every row's order is set
	 * and unique. The first failure shows its toast and returns false; for example, orders 1, 2, 2
	 * fail on the second 2.
	 */
	final boolean validate() {
		if (taskIds.size() == 0) {
			Toast.makeText(this, R.string.toast_input_sub_task, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (nameItem.getSummary() == null || nameItem.getSummary().length() == 0) {
			Toast.makeText(this, R.string.toast_input_task_name, Toast.LENGTH_SHORT).show();
			return false;
		}
		List<Integer> orders = new ArrayList<Integer>();
		for (TaskItemView item : subTaskItems) {
			if (item.getOrder() == -1) {
				Toast.makeText(this, R.string.toast_input_task_order, Toast.LENGTH_SHORT).show();
				return false;
			}
			if (orders.contains(item.getOrder())) {
				Toast.makeText(this, R.string.toast_input_task_order_multi, Toast.LENGTH_SHORT).show();
				return false;
			}
			orders.add(item.getOrder());
		}
		return true;
	}

	/**
	 * Stores the picked day at the picked hour and minute, with seconds set to zero, as epoch
	 * milliseconds in text under SHARE_PRE_TIME in the group file.
	 */
	final void saveTime() {
		prefs = getSharedPreferences("SHARE_PRE_TITLE", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		Calendar calendar = datePicker.getCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
		calendar.set(Calendar.MINUTE, timePicker.getMinute());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		editor.putString("SHARE_PRE_TIME",
				Long.toString(calendar.getTimeInMillis()));
		editor.commit();
	}

	final void saveNameDisplay() {
		prefs = getSharedPreferences("SHARE_PRE_TITLE", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Copies the name row's text into the group file.
		editor.putString("SHARE_PRE_NAME_DISPLAY", nameItem.getSummary().toString());
		editor.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that is not OK changes nothing, including the modified flag.
		if (resultCode == RESULT_OK) {
			modified = true;
			switch (requestCode) {
			case 1:
				refreshCycle();
				break;
			case 2:
				// The new row goes after the highest order in use; for example, orders 1 and 4
				// give 5. With no rows it gets 1.
				int newOrder = 1;
				if (subTaskItems.size() != 0) {
					int order = 0;
					for (TaskItemView item : subTaskItems) {
						order = item.getOrder() > order ? item.getOrder()
								: order;
					}
					newOrder = order + 1;
				}
				// currentTaskId still holds the slot that startTaskSelect chose and cleared.
				taskIds.add(currentTaskId);
				TaskItemView item = new TaskItemView(this, newOrder, currentTaskId,
						getDisplayName(), subTaskChangeListener, subTaskRemoveListener);
				subTaskItems.add(item);
				taskContainer.addView(item);
				item.requestFocus();
				// The first sub-task's name fills the group name only when that name is empty.
				if (subTaskItems.size() == 1
						&& (nameItem.getSummary() == null || nameItem.getSummary().equals("")))
					nameItem.setSummary(item.getName());
				break;
			case 3:
				// Only the row whose slot equals currentTaskId is renamed, using its preferences
				// file.
				for (TaskItemView subTaskItem : subTaskItems) {
					if (subTaskItem.getItemId() == currentTaskId) {
						subTaskItem.setName(getDisplayName());
						break;
					}
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// With unsaved changes, a confirm dialog appears that back or an outside touch can
		// dismiss; otherwise the screen simply finishes.
		if (modified) {
			final ConfirmDialog dlg = new ConfirmDialog(this);
			dlg.setTitleText(getString(R.string.task_settings_exit_tip_title));
			dlg.setContentText(getString(R.string.task_settings_exit_tip_content));
			dlg.setPositiveButton(getString(R.string.confirm_button), new ExitConfirmClickListener(this, dlg));
			dlg.setNegativeButton(getString(R.string.cancel), new ExitCancelClickListener(this, dlg));
			dlg.setCancelable(true);
			dlg.setCanceledOnTouchOutside(true);
			dlg.show();
		} else
			finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_set);
		
		taskDao = new TaskDao(this);
		titleBar = (TitleBar) findViewById(R.id.task_set_titlebar); 
		timeContainer = (LinearLayout)findViewById(R.id.task_set_time_container);
		datePicker = (DatePickerButton)findViewById(R.id.button_datepicker);
		timePicker = (TimePickerButton)findViewById(R.id.button_timepicker);
		nameItem = (TwoLineItem)findViewById(R.id.task_set_item_name);
		cycleItem = (TwoLineItem)findViewById(R.id.task_set_item_cycle);
		exceptionItem = (TwoLineItem)findViewById(R.id.task_set_item_exception);
		saveButton = (Button)findViewById(R.id.task_set_button_save);
		addTaskItem = (TwoLineItem)findViewById(R.id.task_set_item_add_task);
		taskContainer = (LinearLayout)findViewById(R.id.task_set_container);
		
		type = getIntent().getIntExtra("com.obtania.extra.tasksettings.type", 1);
		// An existing group is copied into the group file. Its sub-tasks go into slots 0 to n-1 in
		// the order TaskDao returns them, and each row keeps its stored order.
		if(type == 2 || getIntent().getStringExtra("com.obtania.extra.task.id") != null){
			String groupId = getIntent().getStringExtra("com.obtania.extra.task.id");
			TaskPrefs.writeTask(TaskSettings.this, taskDao.getTask(groupId), "SHARE_PRE_TITLE");
			List<Task> tasks = taskDao.getSubTasks(Integer.parseInt(groupId));
			if(tasks != null && tasks.size() != 0){
				for (int i=0; i<tasks.size(); i++) {
					taskIds.add(i);
					// After the loop, currentTaskId is left at the last slot.
					currentTaskId = i;
					// 把子任务信息放到sharedPreference中
					TaskPrefs.writeTask(TaskSettings.this, tasks.get(i), getPrefsName());
					TaskItemView item = new TaskItemView(this, tasks.get(i).getOrder(), currentTaskId,
							getDisplayName(), subTaskChangeListener, subTaskRemoveListener);
					subTaskItems.add(item);
					taskContainer.addView(item);
				}
			}
		}
		
		// If no time is stored, the current moment is used and written back, so later reads of
		// SHARE_PRE_TIME always find a value.
		final Calendar calendar = Calendar.getInstance(); 
		prefs = getSharedPreferences("SHARE_PRE_TITLE",
				MODE_PRIVATE);
		String time = prefs.getString("SHARE_PRE_TIME", null);
		if (time != null) {
			calendar.setTimeInMillis(Long.parseLong(time));
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("SHARE_PRE_TIME",
					Long.toString(calendar.getTimeInMillis()));
			editor.commit();
		}
		datePicker.setCalendar(calendar);
		timePicker.setCalendar(calendar);
		
		nameItem.setTitle(getString(R.string.task_setttings_taskname));
		prefs = getSharedPreferences(
				"SHARE_PRE_TITLE", MODE_PRIVATE);
		String nameDisplay = prefs.getString(
				"SHARE_PRE_NAME_DISPLAY", null);
		if(nameDisplay != null)
			nameItem.setSummary(nameDisplay);
		else
			nameItem.setSummary(null);
		

		// This runs after the pickers receive the calendar, because the schedule summary reads
		// them.
		refreshCycle();
		exceptionItem.setTitle(getString(R.string.task_setttings_exception));
		exceptionItem.setSummary(getString(R.string.task_exception_or));

		titleBar.setFlags(50);
		titleBar.setTitle(getString(R.string.task_setttings_title));
		titleBar.setBackListener(new TitleBackClickListener(this));
		titleBar.setPrimaryButton(getString(R.string.task_setttings_add),
				addTaskListener);
		
		datePicker.setOnDateChangedListener(new DateChangedListener(this));
		
		timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
		
		nameItem.setOnClickListener(new NameItemClickListener(this));

		cycleItem.setOnClickListener(new CycleItemClickListener(this));

		exceptionItem.setOnClickListener(new ExceptionItemClickListener(this));

		saveButton.setOnClickListener(saveListener);

		addTaskItem.setTitle(getString(R.string.task_setttings_addtask));
		addTaskItem.setSummary(null);
		addTaskItem.setOnClickListener(addTaskListener);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The picker opens only on the first start with type 1. Switching to 2 keeps it from
		// reopening when onStart runs again after TaskSelect returns.
		if(type == 1){
			startTaskSelect();
			type = 2;
		}
	}
}
