/*
 * Maps Task objects to rows of the provider's task table and back, using the ContentResolver for
 * every read and write. Rows whose father is -1 are groups; other rows are sub-tasks whose father
 * is their group's id and whose taskOrder orders them. The static nextTaskTime and nextTaskName
 * are process-wide copies of the soonest run, written by AlarmScheduler.update. getNextTask,
 * getTaskName and getAlarmTime read the stored rows again on every call.
 */
package com.obtania.task.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obtania.provider.TaskContract;
import com.obtania.task.model.Task;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes Task rows through TaskProvider. */
public class TaskDao {
	/** Time of the soonest run of all groups, 0 when none; set by AlarmScheduler.update. */
	public static long nextTaskTime = 0;
	/**
	 * The display name of the group at nextTaskTime, null when there is none; update sets it
	 * together with nextTaskTime.
	 */
	public static String nextTaskName;

	/**
	 * query reads the cursor by position in this order (id 0, father 10, taskOrder 11), so
	 * changing this array means changing those indexes too.
	 */
	private static final String[] COLUMNS = { "id", "name", "time", "nextTime", "circleType",
			"circleDetails", "parameters", "parameters2", "available", "displayname", "father",
			"taskOrder" };

	private final ContentResolver resolver;

	public TaskDao(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * id is left out, so insert gets a new id from the AUTOINCREMENT key and update never changes
	 * a row's id; father takes getGroupId and taskOrder takes getOrder.
	 */
	private static ContentValues toValues(Task task) {
		ContentValues values = new ContentValues();
		values.put("name", task.getName());
		values.put("time", task.getTime());
		values.put("nextTime", task.getNextTime());
		values.put("circleType", task.getCircleType());
		values.put("circleDetails", task.getCircleDetails());
		values.put("parameters", task.getParameters());
		values.put("parameters2", task.getParameters2());
		values.put("available", task.getAvailable());
		values.put("displayname", task.getDisplayName());
		values.put("father", task.getGroupId());
		values.put("taskOrder", task.getOrder());
		return values;
	}

	/**
	 * Builds one Task per row in cursor order and closes the cursor after the last row; no match
	 * gives an empty list, which getTask and getNextTask turn into null.
	 */
	private List<Task> query(String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = resolver.query(TaskContract.contentUri, COLUMNS, selection, selectionArgs, sortOrder);
		List<Task> tasks = new ArrayList<Task>();
		while (c.moveToNext()) {
			tasks.add(new Task(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3),
					c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
					c.getString(9), c.getInt(10), c.getInt(11)));
		}
		c.close();
		return tasks;
	}

	/** Returns the new row's id. */
	public int insert(Task task) {
		// parseId reads the id from the last path segment of the returned URI, and the cast
		// narrows it to int.
		return (int) ContentUris.parseId(resolver.insert(TaskContract.contentUri, toValues(task)));
	}

	/** Writes every column of the row with the task's id. */
	public void update(Task task) {
		resolver.update(TaskContract.contentUri, toValues(task), "id=?", new String[] { task.getId() });
	}

	public Task getTask(String id) {
		List<Task> tasks = query("id=?", new String[] { id }, null);
		return tasks.isEmpty() ? null : tasks.get(0);
	}

	/** The sub-tasks of a group, in their order. */
	public List<Task> getSubTasks(int groupId) {
		return query("father=?", new String[] { Integer.toString(groupId) }, "taskOrder");
	}

	public void deleteByGroupId(int groupId) {
		resolver.delete(TaskContract.contentUri, "father=?", new String[] { Integer.toString(groupId) });
	}

	/** All groups, newest first. */
	public List<Task> getGroups() {
		// father -1 marks a group row.
		return query("father=?", new String[] { "-1" }, null);
	}

	/** The available group with the soonest stored next run, or null. */
	public Task getNextTask() {
		// nextTime>0 drops groups with no coming run, and the ascending nextTime sort puts the
		// soonest first.
		List<Task> tasks = query("father=? AND available=? AND nextTime>?",
				new String[] { "-1", "true", "0" }, "nextTime");
		return tasks.isEmpty() ? null : tasks.get(0);
	}

	public String getTaskName() {
		// Queries the provider on each call instead of using the static nextTaskName.
		Task task = getNextTask();
		return task == null ? null : task.getDisplayName();
	}

	/** The next run's time, 0 when there is none. */
	public long getAlarmTime() {
		Task task = getNextTask();
		return task == null ? 0 : task.getNextTime();
	}
}
