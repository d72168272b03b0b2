/*
 * Exercises the task table through the ContentResolver and through TaskDao, which the same tests
 * read back. The first test inserts two rows, checks their order, columns and defaults, then
 * updates while a cursor is held open and deletes. The second stores a group and its ordered
 * sub-tasks with TaskDao, reads them back and checks that clearing the sub-tasks leaves the group.
 */
package com.obtania.task.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import com.obtania.provider.TaskContract;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskProviderTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private Cursor all() {
		// A null projection and selection return every column of every row, in the provider's
		// default order.
		return resolver.query(TaskContract.contentUri, null, null, null, null);
	}

	@Test
	public void insertQueryUpdateDelete() {
		ContentValues values = new ContentValues();
		values.put("name", "first");
		// parseId reads the new row id from the end of the returned Uri.
		long first = ContentUris.parseId(resolver.insert(TaskContract.contentUri, values));
		values.put("name", "second");
		long second = ContentUris.parseId(resolver.insert(TaskContract.contentUri, values));

		Cursor c = all();
		assertEquals(2, c.getCount());
		// With a null projection the column count pins down the table's shape; a new column
		// changes it.
		assertEquals(12, c.getColumnCount());
		c.moveToFirst(); // newest first
		assertEquals(second, c.getLong(c.getColumnIndex("id")));
		c.moveToNext();
		assertEquals("first", c.getString(c.getColumnIndex("name")));
		// Columns that the insert never set take their defaults: 0 for nextTime and -1 for father
		// and taskOrder.
		assertEquals(0, c.getLong(c.getColumnIndex("nextTime")));
		assertEquals(-1, c.getInt(c.getColumnIndex("father")));
		assertEquals(-1, c.getInt(c.getColumnIndex("taskOrder")));
		c.close();

		// A cursor held across a write still reads the table afterwards.
		Cursor held = all();
		values.put("name", "renamed");
		String[] firstId = { Long.toString(first) };
		assertEquals(1, resolver.update(TaskContract.contentUri, values, "id=?", firstId));
		// requery must succeed after the update, so a held cursor reads the new value.
		assertTrue(held.requery());
		// Newest first puts the earlier insert, the renamed row, last.
		held.moveToLast();
		assertEquals("renamed", held.getString(held.getColumnIndex("name")));
		held.close();
		c = resolver.query(TaskContract.contentUri, new String[] { "name" }, "id=?", firstId, null);
		c.moveToFirst();
		assertEquals("renamed", c.getString(0));
		c.close();

		assertEquals(1, resolver.delete(TaskContract.contentUri, "id=?", firstId));
		c = all();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(second, c.getLong(c.getColumnIndex("id")));
		c.close();
	}

	@Test
	public void groupWithTwoSubTasksReadBackInOrder() {
		TaskDao dao = new TaskDao(RuntimeEnvironment.getApplication());
		// insert returns the new row id as an int, used as the group id below.
		int group = dao.insert(new Task(null, null, 1000L, 0L, "WEEK", "[2, 6]", null, null, "true", "Morning", -1, -1));
		String[][] subs = { { "WIFI", "1" }, { "RINGTONE", "2" } };
		for (String[] s : subs) {
			Task task = new Task(null, s[0], 0L, 0L, null, null, "p" + s[1], "q" + s[1], "true", s[0] + "!", -1, -1);
			// Sub-tasks point to the group and carry orders 1 and 2, which getSubTasks sorts on.
			task.setGroupId(group);
			task.setOrder(Integer.parseInt(s[1]));
			dao.insert(task);
		}

		List<Task> read = dao.getSubTasks(group);
		assertEquals(2, read.size());
		assertEquals("WIFI", read.get(0).getName());
		assertEquals("p1", read.get(0).getParameters());
		assertEquals("q1", read.get(0).getParameters2());
		assertEquals("RINGTONE", read.get(1).getName());
		assertEquals(2, read.get(1).getOrder());
		assertEquals(group, read.get(1).getGroupId());

		List<Task> groups = dao.getGroups();
		assertEquals(1, groups.size());
		// getTask takes the id as a String.
		Task g = dao.getTask(Integer.toString(group));
		assertEquals("[2, 6]", g.getCircleDetails());
		assertEquals(1000L, g.getTime());
		assertEquals("Morning", groups.get(0).getDisplayName());

		// Saving an edited group replaces its sub-tasks but keeps the group row.
		dao.deleteByGroupId(group);
		assertEquals(0, dao.getSubTasks(group).size());
		assertNotNull(dao.getTask(Integer.toString(group)));
	}
}
