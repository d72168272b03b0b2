/*
 * Robolectric tests that drive two settings activities through their custom widgets: a
 * ChoiceItem's single-choice dialog, the TitleBar's child visibility, a TwoLineItem's text-input
 * dialog and the ConfirmDialog shown on leaving. Each test writes a SharedPreferences value before
 * building its activity, so the widgets start from that value during setup. It then clicks views
 * and inspects the latest dialog the Robolectric shadows recorded. find walks a dialog window's
 * view tree to reach controls by their text.
 */
package com.obtania.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.keeptime.xtwapp.R;
import com.obtania.settings.AlarmSettings;
import com.obtania.task.view.TaskSettings;
import com.obtania.task.view.TimerAndroidConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	/** The first view of the class in the tree whose text is the given one. */
	static <T extends View> T find(View v, Class<T> c, String text) {
		// The cast to TextView means c must be a TextView type, as EditText and Button are in both
		// calls.
		if (c.isInstance(v) && text.equals(((TextView) v).getText().toString()))
			return c.cast(v);
		// Depth-first and pre-order, so the first match wins and null means none. A view that is
		// not a ViewGroup ends the recursion because the loop condition fails at once.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), c, text);
			if (t != null)
				return t;
		}
		return null;
	}

	@Test
	public void choiceItemDialogChoiceReachesListenerAndIndex() {
		// Written before the activity is built so that setup reads index 2 and the item starts
		// there.
		RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PRE_CONFIG_TITLE", 0).edit()
				.putInt("SHARE_PRE_CONFIG_NOTIFICATION_TYPE", 2).commit();
		TimerAndroidConfig config = Robolectric.buildActivity(TimerAndroidConfig.class).setup().get();
		// The item is taken by position, child 6 of config_layout, so reordering that layout
		// breaks this cast.
		ChoiceItem item = (ChoiceItem) ((ViewGroup) config.findViewById(R.id.config_layout)).getChildAt(6);
		String[] entries = config.getResources().getStringArray(R.array.notification_type);
		assertEquals(2, item.getSelectedIndex());
		assertEquals(entries[2], item.getSummary().toString());

		item.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog opens with the current index already checked.
		assertEquals(2, dialog.getListView().getCheckedItemPosition());
		// One item click must dismiss the dialog and also update the index, the summary and the
		// stored setting, which the next asserts check.
		shadowOf(dialog).clickOnItem(1);
		assertFalse(dialog.isShowing());
		assertEquals(1, item.getSelectedIndex());
		assertEquals(entries[1], item.getSummary().toString());
		assertEquals(1, AlarmSettings.getNotificationType(config));
	}

	@Test
	public void titleBarNameDialogAndExitConfirmOfTaskSettings() {
		RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PRE_TITLE", 0).edit()
				.putString("SHARE_PRE_NAME_DISPLAY", "Old").commit();
		// setup() runs the activity through create, start and resume, so the stored name is loaded
		// before the views are queried.
		TaskSettings settings = Robolectric.buildActivity(TaskSettings.class).setup().get();
		TitleBar bar = settings.findViewById(R.id.task_set_titlebar);
		// flags 50: back, title and primary button shown, the secondary button not
		int[] shown = { View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE };
		for (int i = 0; i < 4; i++)
			assertEquals(shown[i], bar.getChildAt(i).getVisibility());

		TwoLineItem name = settings.findViewById(R.id.task_set_item_name);
		name.performClick();
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		// The EditText is found by its prefilled text "Old", which also checks that the dialog was
		// seeded with the stored name.
		find(input.getWindow().getDecorView(), EditText.class, "Old").setText("Gym");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper(); // the dialog posts its button click
		assertEquals("Gym", name.getSummary().toString());

		// the rename counts as a change, so leaving asks first
		bar.getChildAt(0).performClick();
		ConfirmDialog exit = (ConfirmDialog) ShadowDialog.getLatestDialog();
		find(exit.getWindow().getDecorView(), Button.class, settings.getString(R.string.cancel)).performClick();
		assertFalse(exit.isShowing());
		assertFalse(settings.isFinishing());
		// A second back press asks again, so cancel keeps the pending change and the activity
		// open.
		bar.getChildAt(0).performClick();
		exit = (ConfirmDialog) ShadowDialog.getLatestDialog();
		find(exit.getWindow().getDecorView(), Button.class, settings.getString(R.string.confirm_button)).performClick();
		assertFalse(exit.isShowing());
		assertTrue(settings.isFinishing());
	}
}
