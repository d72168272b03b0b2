/*
 * Robolectric tests for creating and editing task groups. TaskSettings opens TaskSelect for a new
 * group, and TaskSelect opens TaskParameters. Robolectric does not return results between
 * activities, so each result is handed back by hand with receiveResult, innermost screen first.
 * What a save leaves in the database is checked through TaskDao. Further tests cover the cycle and
 * exception pickers, the confirm-before-leaving dialog, and the validation toasts.
 */
package com.obtania.task.view;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;
import com.obtania.task.model.TaskGroup;
import com.obtania.task.view.circledetails.EveryCycle;
import com.obtania.task.view.circledetails.WeekCycle;
import com.obtania.task.view.circletype.CycleType;
import com.obtania.task.view.exception.TaskException;
import com.obtania.task.view.widget.TaskItemView;
import com.obtania.widget.TitleBar;
import com.obtania.widget.TwoLineItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

	private static <T extends Activity> T open(Class<T> c, Intent i) {
		// A null intent is allowed. setup() takes the screen through create, start and resume.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static Intent next(Activity a) {
		// Each call consumes the pending start-for-result intent, so it can also be used to
		// discard one.
		return shadowOf(a).getNextStartedActivityForResult().intent;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** The i-th view of class c under root, depth first. */
	private static <T> T find(View root, Class<T> c, int i) {
		List<T> out = new ArrayList<T>();
		collect(root, c, out);
		// Views are counted in depth-first pre-order with the root included. An index past the
		// last match throws.
		return out.get(i);
	}

	private static <T> void collect(View v, Class<T> c, List<T> out) {
		if (c.isInstance(v))
			out.add(c.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), c, out);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Types text into the name dialog the item opens and confirms it. */
	private static void rename(View item, String text) {
		item.performClick();
		// The EditText is found by type inside the dialog, so this works for any name dialog the
		// item opens.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		find(d.getWindow().getDecorView(), EditText.class, 0).setText(text);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the confirmed text reach the item's summary before the caller asserts on it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the TaskSelect that s started: the media group, vibrate, saved as it is. */
	private static void addSubTask(TaskSettings s) {
		Intent selIntent = next(s);
		TaskSelect sel = open(TaskSelect.class, selIntent);
		ListView groups = (ListView) sel.findViewById(R.id.taskgroup_listview);
		((TitleBar) sel.findViewById(R.id.task_list_titlebar)).getChildAt(2).performClick();
		assertEquals(View.VISIBLE, groups.getVisibility());
		groups.performItemClick(null, TaskGroup.TASK_GROUP_MEDIA.ordinal(), 0);
		assertEquals(View.GONE, groups.getVisibility());
		// Picking the media group filters the task list down to its five tasks.
		assertEquals(5, sel.taskListView.getCount()); // the media tasks only
		// VIBRATE is looked up by name in taskNames, so the test does not depend on the list
		// order.
		sel.taskListView.performItemClick(null, Arrays.asList(sel.taskNames).indexOf("TASK_NAME_VIBRATE"), 0);
		Intent parIntent = next(sel);
		TaskParameters par = open(TaskParameters.class, parIntent);
		// Saving with default parameters is enough; for vibrate this stores "[0, 5]".
		click(par, R.id.task_parameters_button_save);
		assertTrue(par.isFinishing());
		// The results travel outward: TaskParameters to TaskSelect, which then finishes, and
		// TaskSelect to TaskSettings, which adds the sub-task row.
		shadowOf(sel).receiveResult(parIntent, shadowOf(par).getResultCode(), null);
		assertTrue(sel.isFinishing());
		shadowOf(s).receiveResult(selIntent, shadowOf(sel).getResultCode(), null);
	}

	/** A new group's screen, which opens TaskSelect at once, with one sub-task added. */
	private static TaskSettings newGroup() {
		TaskSettings s = open(TaskSettings.class, null);
		addSubTask(s);
		return s;
	}

	private static Intent edit(String id) {
		// The id extra together with type 2 opens the stored group for editing instead of a new
		// one.
		return new Intent(RuntimeEnvironment.getApplication(), TaskSettings.class)
				.putExtra("com.obtania.extra.task.id", id).putExtra("com.obtania.extra.tasksettings.type", 2);
	}

	private static void save(TaskSettings s) {
		click(s, R.id.task_set_button_save);
		assertTrue(s.isFinishing());
		// A save closes the screen with RESULT_OK.
		assertEquals(RESULT_OK, shadowOf(s).getResultCode());
	}

	@Test
	public void createsGroupWithSubTask() {
		TaskSettings s = newGroup();
		String label = s.getString(R.string.task_name_vibrate);
		assertEquals(label, s.subTaskItems.get(0).getName().toString());
		// A new group without a typed name takes the label of its first sub-task.
		assertEquals(label, s.nameItem.getSummary().toString());
		save(s);

		TaskDao dao = new TaskDao(s);
		assertEquals(1, dao.getGroups().size());
		Task group = dao.getGroups().get(0);
		assertEquals(label, group.getDisplayName());
		List<Task> subs = dao.getSubTasks(Integer.parseInt(group.getId()));
		assertEquals(1, subs.size());
		assertEquals("TASK_NAME_VIBRATE", subs.get(0).getName());
		assertEquals(label, subs.get(0).getDisplayName());
		assertEquals("[0, 5]", subs.get(0).getParameters());
		// The first sub-task gets order 1.
		assertEquals(1, subs.get(0).getOrder());
	}

	@Test
	public void editSavesNameTimeOrderAndSubTask() {
		save(newGroup());
		TaskDao dao = new TaskDao(RuntimeEnvironment.getApplication());
		String id = dao.getGroups().get(0).getId();

		TaskSettings s = open(TaskSettings.class, edit(id));
		TaskItemView row = s.subTaskItems.get(0);
		assertEquals(s.getString(R.string.task_name_vibrate), row.getName().toString());
		rename(s.nameItem, "Morning");
		click(s, R.id.button_timepicker);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(7, 30);
		time.getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The order field of the row sets the stored order, 3 here.
		find(row, EditText.class, 0).setText("3");

		find(row, Button.class, 0).performClick(); // edit the sub-task
		Intent parIntent = next(s);
		TaskParameters par = open(TaskParameters.class, parIntent);
		// Child 0 of the parameters container is the name row. Renaming it there changes the
		// sub-task's label in TaskSettings after the result returns.
		rename(((ViewGroup) par.findViewById(R.id.task_parameters_container)).getChildAt(0), "Buzz");
		click(par, R.id.task_parameters_button_save);
		shadowOf(s).receiveResult(parIntent, shadowOf(par).getResultCode(), null);
		assertEquals("Buzz", row.getName().toString());
		save(s);

		assertEquals(1, dao.getGroups().size());
		Task group = dao.getTask(id);
		assertEquals("Morning", group.getDisplayName());
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(group.getTime());
		assertEquals(7, c.get(Calendar.HOUR_OF_DAY));
		// The picker's hour and minute must survive into the stored time.
		assertEquals(30, c.get(Calendar.MINUTE));
		List<Task> subs = dao.getSubTasks(Integer.parseInt(id));
		assertEquals(1, subs.size());
		assertEquals("Buzz", subs.get(0).getDisplayName());
		assertEquals(3, subs.get(0).getOrder());
	}

	@Test
	public void weekCycleWithTwoDaysShowsItsSummary() {
		TaskSettings s = open(TaskSettings.class, null);
		// A new group starts TaskSelect at once. That intent is discarded here, so the next call
		// returns the cycle type request.
		next(s); // the TaskSelect a new group opens
		click(s, R.id.task_set_item_cycle);
		Intent typeIntent = next(s);
		CycleType type = open(CycleType.class, typeIntent);
		((ListView) type.findViewById(R.id.circle_type)).performItemClick(null, 2, 2); // WEEK
		Intent weekIntent = next(type);
		assertEquals("WEEK", weekIntent.getStringExtra("cycleType"));
		WeekCycle week = open(WeekCycle.class, weekIntent);
		((TitleBar) week.findViewById(R.id.titlebar)).getChildAt(3).performClick(); // reset
		ListView days = (ListView) week.findViewById(R.id.circle_details_list);
		days.performItemClick(null, 1, 1);
		// Positions 1 and 3 read back as Monday and Wednesday in the summary below.
		days.performItemClick(null, 3, 3);
		click(week, R.id.circle_details_buttonConfirm);
		// The week result goes to CycleType, which finishes and passes it on to TaskSettings.
		shadowOf(type).receiveResult(weekIntent, shadowOf(week).getResultCode(), null);
		assertTrue(type.isFinishing());
		shadowOf(s).receiveResult(typeIntent, shadowOf(type).getResultCode(), null);

		// The summary is the week label followed by the chosen days in list order, separated by
		// single spaces.
		assertEquals(s.getString(R.string.cycletype_week_main_activity) + " " + s.getString(R.string.monday)
				+ " " + s.getString(R.string.wednesday),
				((TwoLineItem) s.findViewById(R.id.task_set_item_cycle)).getSummary().toString());
	}

	@Test
	public void exceptionMaskIsKeptWithTheGroup() {
		TaskSettings s = newGroup();
		click(s, R.id.task_set_item_exception);
		Intent intent = next(s);
		TaskException x = open(TaskException.class, intent);
		ListView rows = (ListView) x.findViewById(R.id.task_exception_list);
		rows.performItemClick(null, 0, 0); // CALLING_ON, 1
		rows.performItemClick(null, 2, 2); // AIRPLANE_MODE_OFF, 32
		click(x, R.id.task_exception_buttonConfirm);
		shadowOf(s).receiveResult(intent, shadowOf(x).getResultCode(), null);
		save(s);

		String id = new TaskDao(s).getGroups().get(0).getId();
		// The checked values 1 and 32 are OR-ed into 33 and stored in taskException under the
		// group id.
		assertEquals(33, prefs("taskException").getLong(id, 0));
		// Clearing SHARE_PRE_TITLE shows that reopening the group reloads the mask from
		// taskException.
		prefs("SHARE_PRE_TITLE").edit().clear().commit();
		open(TaskSettings.class, edit(id));
		// TaskException built without an intent shows the reloaded mask as rows 0 and 2 checked.
		rows = (ListView) open(TaskException.class, null).findViewById(R.id.task_exception_list);
		assertEquals(2, rows.getCheckedItemCount());
		assertTrue(rows.isItemChecked(0) && rows.isItemChecked(2));
	}

	@Test
	public void changedScreenAsksBeforeLeaving() {
		TaskSettings s = newGroup();
		find(s.subTaskItems.get(0), Button.class, 1).performClick(); // delete
		// Deleting the only sub-task empties the container and marks the screen as changed.
		assertEquals(0, s.taskContainer.getChildCount());
		View back = ((TitleBar) s.findViewById(R.id.task_set_titlebar)).getChildAt(0);
		back.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// Button 1 cancels leaving, so the dialog closes and the screen stays. Button 0, used
		// below, leaves without saving.
		find(ask.getWindow().getDecorView(), Button.class, 1).performClick(); // cancel
		assertFalse(ask.isShowing());
		assertFalse(s.isFinishing());
		back.performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, 0).performClick();
		assertTrue(s.isFinishing());
		assertTrue(new TaskDao(s).getGroups().isEmpty());

		TaskSettings unchanged = open(TaskSettings.class, null);
		((TitleBar) unchanged.findViewById(R.id.task_set_titlebar)).getChildAt(0).performClick();
		// A new screen nobody changed closes on back without asking.
		assertTrue(unchanged.isFinishing());
	}

	private static void assertRefused(Activity a, int toast, int save) {
		click(a, save);
		assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// Besides the toast, a refusal must leave the screen open and store no group.
		assertTrue(new TaskDao(a).getGroups().isEmpty());
	}

	@Test
	public void settingsRefuseBadInput() {
		int save = R.id.task_set_button_save;
		TaskSettings s = open(TaskSettings.class, null);
		// The checks run in order: no sub-task, then an empty name, then duplicate orders, then an
		// empty order.
		assertRefused(s, R.string.toast_input_sub_task, save);
		addSubTask(s);
		rename(s.nameItem, "");
		assertRefused(s, R.string.toast_input_task_name, save);
		rename(s.nameItem, "G");
		click(s, R.id.task_set_item_add_task);
		addSubTask(s);
		EditText order = find(s.subTaskItems.get(1), EditText.class, 0);
		// A second sub-task is given the next order, 2. Setting it to 1 duplicates the first row's
		// order.
		assertEquals("2", order.getText().toString());
		order.setText("1");
		assertRefused(s, R.string.toast_input_task_order_multi, save);
		order.setText("");
		assertRefused(s, R.string.toast_input_task_order, save);
	}

	@Test
	public void parametersRefuseNoName() {
		// currentTaskId 0 selects the preferences file SHARE_PRE_TITLE0. Only a task name is
		// stored there, with no display name.
		TaskSettings.currentTaskId = 0;
		prefs("SHARE_PRE_TITLE0").edit().putString("SHARE_PRE_NAME", "TASK_NAME_VIBRATE").commit();
		TaskParameters p = open(TaskParameters.class, null);
		assertRefused(p, R.string.parameters_name_no_name_toast, R.id.task_parameters_button_save);
		// The refused save writes no parameters.
		assertNull(prefs("SHARE_PRE_TITLE0").getString("SHARE_PRE_PARAMETERS", null));
	}

	@Test
	public void cyclePickersRefuseNoDayAndZero() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeekCycle.class).putExtra("cycleType", "WEEK");
		WeekCycle week = open(WeekCycle.class, intent);
		((TitleBar) week.findViewById(R.id.titlebar)).getChildAt(3).performClick(); // reset
		// After the reset no day is selected, so confirming must be refused.
		assertRefused(week, R.string.cycle_please_select_at_least_one, R.id.circle_details_buttonConfirm);

		intent.setClass(week, EveryCycle.class).putExtra("cycleType", "EVERYDAY");
		EveryCycle every = open(EveryCycle.class, intent);
		EditText value = (EditText) every.findViewById(R.id.circle_details_every_value);
		value.setText("0");
		assertRefused(every, R.string.toast_input_cycle_details_every, R.id.circle_details_buttonConfirm);
		// 99999999999 is larger than any int, and it gets the too-long toast rather than the zero
		// toast.
		value.setText("99999999999");
		assertRefused(every, R.string.toast_input_cycle_details_every_toolong, R.id.circle_details_buttonConfirm);
		// No refused picker may store a cycle type.
		assertNull(prefs("SHARE_PRE_TITLE").getString("SHARE_PRE_CIRCLETYPE", null));
	}
}
