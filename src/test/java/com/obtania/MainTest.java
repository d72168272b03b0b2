/*
 * Drives Main under Robolectric and checks its layout by child position: title bar first,
 * next-task panel second, group list third. The first test presses the add button and expects
 * TaskSettings opened in mode 1 with the saved title preferences cleared. The second stores two
 * groups, pauses and resumes so the list reloads, taps the second row, and follows the intent into
 * TaskSettings to see the same name shown.
 */
package com.obtania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;
import com.obtania.task.view.TaskSettings;
import com.obtania.task.view.widget.NextTaskPanel;
import com.obtania.widget.TitleBar;
import com.obtania.widget.TwoLineItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Extra key carrying TaskSettings' mode; the assertions below expect 1 for a new group and 2
	 * for editing one.
	 */
	private static final String TYPE = "com.obtania.extra.tasksettings.type";

	private static ViewGroup root(Main main) {
		// The content frame's first child is the root of the activity's own layout.
		return (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startsWithPanelAndAddButtonThatOpensANewGroup() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(root(main).getChildAt(1) instanceof NextTaskPanel);
		TitleBar bar = (TitleBar) root(main).getChildAt(0);
		assertEquals(View.INVISIBLE, bar.getChildAt(0).getVisibility()); // flags 34: no back button
		// Child 2 is the primary button in TitleBar's fixed order.
		Button add = (Button) bar.getChildAt(2);
		assertEquals(View.VISIBLE, add.getVisibility());
		assertEquals(main.getString(R.string.task_setttings_add), add.getText().toString());

		// Seeds a stale name so the test can show that the add button empties the whole preference
		// file.
		main.getSharedPreferences("SHARE_PRE_TITLE", 0).edit().putString("SHARE_PRE_NAME_DISPLAY", "Old").commit();
		add.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(TaskSettings.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra(TYPE, 0));
		assertTrue(main.getSharedPreferences("SHARE_PRE_TITLE", 0).getAll().isEmpty());
	}

	@Test
	public void savedGroupsAreListedOnResumeAndATapEditsTheOne() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		TaskDao dao = new TaskDao(main);
		long time = System.currentTimeMillis() + 3600000;
		for (String name : new String[] { "Gym", "Read" })
			dao.insert(new Task(null, null, time, 0, "ONCE", null, null, null, "true", name, -1, 0));
		// The groups are inserted after setup, so the list shows them only once onResume reloads
		// it.
		controller.pause().resume();
		ListView list = (ListView) root(main).getChildAt(2);
		assertEquals(2, list.getCount());

		// Position 1 with id 1 is the second row.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(TaskSettings.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra(TYPE, 0));
		String name = dao.getTask(next.getStringExtra("com.obtania.extra.task.id")).getDisplayName();
		// A row's text starts with the group name and a newline, which ties the tapped row to the
		// task id sent.
		assertTrue(list.getItemAtPosition(1).toString().startsWith(name + "\n"));
		TaskSettings settings = Robolectric.buildActivity(TaskSettings.class, next).setup().get();
		assertEquals(name, ((TwoLineItem) settings.findViewById(R.id.task_set_item_name)).getSummary().toString());
	}
}
