/*
 * Starts Main twice under Robolectric to check its start-up dialogs. A default install shows none.
 * When the app is flagged for external storage and its boot receiver is disabled, two dialogs
 * appear, and OK on the second turns the receiver back on. It also seeds one task and reads the
 * next-task panel's text fields while moving the static TaskDao.nextTaskTime, covering hours with
 * minutes, minutes with seconds, days with hours, the over-a-month message and the no-task
 * message.
 */
package com.obtania;

import static com.obtania.ViewFinder.find;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.keeptime.xtwapp.R;
import com.obtania.autostart.MyBootReceiver;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;
import com.obtania.task.view.widget.NextTaskPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

// Main's start-up prompts and its next-task panel.
@RunWith(RobolectricTestRunner.class)
public class MainPromptsPanelTest {
	private final Application app = RuntimeEnvironment.getApplication();


	/**
	 * Finds the dialog's title and OK button by the strings they show, clicks OK, and requires the
	 * dialog to close.
	 */
	private void confirm(Dialog d, int title) {
		View root = d.getWindow().getDecorView();
		assertNotNull(find(root, app.getString(title)));
		find(root, app.getString(R.string.ok)).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void promptsShowWhenTheirConditionsHold() {
		Robolectric.buildActivity(Main.class).setup();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		PackageManager pm = app.getPackageManager();
		// Marks the installed package as on external storage through the package manager's shadow.
		shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
		ComponentName boot = new ComponentName(app, MyBootReceiver.class);
		pm.setComponentEnabledSetting(boot, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		Robolectric.buildActivity(Main.class).setup();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Both prompts must appear, install location first and autostart second.
		assertEquals(2, shown.size());
		confirm(shown.get(0), R.string.util_installlocation_dialog_title);
		confirm(shown.get(1), R.string.util_autostartcomponentenabled_dialog_title);
		// Confirming the autostart prompt must have re-enabled the receiver.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(boot));
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The panel's first and second fields with their units. */
	private String left(View root) {
		return text(root, R.id.nexttask_panel_firsttime) + text(root, R.id.nexttask_panel_firsttime_unit)
				+ text(root, R.id.nexttask_panel_secondtime) + text(root, R.id.nexttask_panel_secondtime_unit);
	}

	@Test
	public void panelShowsTheTimeLeft() throws Exception {
		// Two hours, five minutes and thirty seconds ahead. The panel shows only the two largest
		// units, so 2 hours 5 minutes is expected and the seconds are dropped.
		long run = System.currentTimeMillis() + (2 * 3600 + 5 * 60 + 30) * 1000L;
		new TaskDao(app).insert(new Task(null, "g", run, run, "ONCE", "", "", "", "true", "Walk", -1, 0));
		ActivityController<Main> c = Robolectric.buildActivity(Main.class).setup();
		// Runs queued main-looper work so the panel gets its first update before it is read.
		shadowOf(getMainLooper()).idle();
		View root = c.get().getWindow().getDecorView();
		assertEquals(app.getString(R.string.awayfrom) + "Walk:", text(root, R.id.nexttask_panel_nexttask));
		assertEquals("2" + app.getString(R.string.hour) + "5" + app.getString(R.string.minute), left(root));

		// Its timer refreshes it each second.
		TaskDao.nextTaskTime = System.currentTimeMillis() + 45000;
		// Waiting just over a second lets the panel's one-second timer come due against the new
		// 45-second target; idling then runs it.
		Thread.sleep(1100);
		shadowOf(getMainLooper()).idle();
		assertEquals(app.getString(R.string.second), text(root, R.id.nexttask_panel_firsttime_unit));
		int seconds = Integer.parseInt(text(root, R.id.nexttask_panel_firsttime));
		// A range rather than 45 absorbs the time that passes between setting the target and the
		// refresh.
		assertTrue(seconds >= 40 && seconds <= 44);

		// Reaches the panel through its clock child.
		NextTaskPanel panel = (NextTaskPanel) root.findViewById(R.id.main_analogclock).getParent();
		String[] expected = { "5" + app.getString(R.string.minute) + "30" + app.getString(R.string.second),
				"1" + app.getString(R.string.day) + "2" + app.getString(R.string.hour) };
		// 330000 ms is 5 min 30 s and 26 h is 1 day 2 h; each must show only its two largest
		// units.
		long[] away = { 330000, 26 * 3600000L };
		for (int i = 0; i < 2; i++) {
			TaskDao.nextTaskTime = System.currentTimeMillis() + away[i];
			panel.updateCountdown();
			assertEquals(expected[i], left(root));
		}
		// Forty days ahead exceeds the month limit, so the panel shows a message instead and hides
		// its time block.
		TaskDao.nextTaskTime = System.currentTimeMillis() + 40 * 86400000L;
		panel.updateCountdown();
		assertEquals(app.getString(R.string.notaskavailableonemonth), text(root, R.id.nexttask_panel_nexttask));
		assertEquals(View.GONE, root.findViewById(R.id.nexttast_panel_time).getVisibility());
		// Zero means there is no next task at all.
		TaskDao.nextTaskTime = 0;
		panel.updateCountdown();
		assertEquals(app.getString(R.string.notaskavailable), text(root, R.id.nexttask_panel_nexttask));
		c.pause();
	}
}
