/*
 * Robolectric tests for the screens around task editing. They cover TimerAndroidConfig choices
 * persisted through AlarmSettings, and backup and restore of task groups with their exception
 * masks. They also cover the TaskLog screen with its newest-first list and clear button, the about
 * and help menu entries, and RebootActivity closing on failure broadcasts. Views are mostly found
 * by their visible text through ViewFinder.find, and the main looper is idled after clicks so
 * posted work has run before asserting.
 */
package com.obtania.task.view;

import static com.obtania.ViewFinder.find;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keeptime.xtwapp.R;
import com.obtania.Main;
import com.obtania.provider.TaskContract;
import com.obtania.settings.AlarmSettings;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;
import com.obtania.task.view.help.TaskHelp;
import com.obtania.task.view.reboot.RebootActivity;
import com.obtania.widget.BooleanItem;
import com.obtania.widget.ChoiceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsAreaTest {
	private final Application app = RuntimeEnvironment.getApplication();


	private void click(View root, int text) {
		// The view is found by the text of a string resource, so buttons inside dialogs can be
		// clicked without their ids.
		find(root, app.getString(text)).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private static View latestDialog() {
		// The decor view contains the whole dialog, buttons included, so find() can search all of
		// it.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	private static LinearLayout openConfig() {
		// Each call builds a fresh activity, so a second call shows only what was persisted.
		return Robolectric.buildActivity(TimerAndroidConfig.class).setup().get()
				.findViewById(R.id.config_layout);
	}

	private static void choose(LinearLayout items, int row, int which) {
		items.getChildAt(row).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	@Test
	public void configChoiceSurvivesReopening() {
		LinearLayout items = openConfig();
		choose(items, 2, 4); // alert 60 seconds before
		choose(items, 4, 1); // wake the screen too
		choose(items, 6, 2); // no notification
		items.getChildAt(8).performClick(); // next task notification not always shown
		// The values are read right after the clicks, so each choice is stored as soon as it is
		// made, not when the screen closes.
		assertEquals(60, AlarmSettings.getAlertBeforeSeconds(app));
		assertEquals(1, AlarmSettings.getWakeLockType(app));
		assertEquals(2, AlarmSettings.getNotificationType(app));
		items = openConfig();
		assertEquals(4, ((ChoiceItem) items.getChildAt(2)).getSelectedIndex());
		assertEquals(1, ((ChoiceItem) items.getChildAt(4)).getSelectedIndex());
		assertEquals(2, ((ChoiceItem) items.getChildAt(6)).getSelectedIndex());
		assertFalse(((BooleanItem) items.getChildAt(8)).isChecked());
	}

	@Test
	public void backupThenRestoreBringsBackDeletedGroupAndItsExceptions() {
		// Running AsyncTasks inline makes the backup complete inside the click, before its toast
		// is checked.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TaskDao dao = new TaskDao(app);
		String id = Integer.toString(dao.insert(new Task(null, null, 0, 0, "0", "", null, null,
				"true", "Morning", -1, -1)));
		SharedPreferences exceptions = app.getSharedPreferences("taskException", 0);
		exceptions.edit().putLong(id, 131073).commit(); // in a call, Wi-Fi off
		LinearLayout items = openConfig();
		// With storage reported as removed, the backup row (child 10) must refuse with a toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		items.getChildAt(10).performClick();
		click(latestDialog(), android.R.string.ok);
		assertEquals(app.getString(R.string.external_storage_notavailable),
				ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		items.getChildAt(10).performClick();
		click(latestDialog(), android.R.string.ok);
		assertEquals(app.getString(R.string.backup_successful), ShadowToast.getTextOfLatestToast());
		// The group and its mask are removed behind the screen's back, so only the restore can
		// bring them back.
		app.getContentResolver().delete(TaskContract.contentUri, "id=?", new String[] { id });
		exceptions.edit().putLong(id, 0).commit();
		assertNull(dao.getTask(id));

		// Main comes back only once the restore has run.
		List<Runnable> restore = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(restore::add);
		items.getChildAt(12).performClick();
		click(latestDialog(), android.R.string.ok);
		// While the restore task is still queued, nothing has been started yet.
		assertNull(shadowOf(app).getNextStartedActivity());
		restore.get(0).run();
		// Idling runs what the finished task posted to the main thread, which includes starting
		// Main.
		shadowOf(getMainLooper()).idle();
		assertEquals("Morning", dao.getTask(id).getDisplayName());
		assertEquals(Main.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Opening the group's settings copies its restored mask into the SHARE_PRE_TITLE
		// preferences, where the original 131073 is expected.
		Robolectric.buildActivity(TaskSettings.class,
				new Intent().putExtra("com.obtania.extra.task.id", id)).setup();
		assertEquals(131073,
				app.getSharedPreferences("SHARE_PRE_TITLE", 0).getLong("SHARE_PRE_EXCEPTION", 0));
	}

	@Test
	public void logShowsNewestFirstAndClears() {
		for (int i = 1; i <= 51; i++)
			com.obtania.task.toast.TaskLog.logMessage(app, "entry" + i);
		TaskLog log = Robolectric.buildActivity(TaskLog.class).setup().get();
		LinearLayout body = log.findViewById(R.id.task_log_body);
		// Of 51 logged entries only 50 are shown. Each has a divider, giving 100 children, with
		// entries at even indices and the newest at index 0.
		assertEquals(100, body.getChildCount()); // 50 entries and their dividers
		assertTrue(((TextView) body.getChildAt(0)).getText().toString().endsWith("entry51"));
		assertTrue(((TextView) body.getChildAt(2)).getText().toString().endsWith("entry50"));

		com.obtania.task.toast.TaskLog.logMessage(app, "entry52");
		// The new entry appears only after the TASK_FINISH broadcast makes the screen reload.
		app.sendBroadcast(new Intent("com.obtania.action.TASK_FINISH"));
		shadowOf(getMainLooper()).idle();
		assertTrue(((TextView) body.getChildAt(0)).getText().toString().endsWith("entry52"));

		click(log.getWindow().getDecorView(), R.string.task_log_clear);
		// Clearing empties the list, hides the clear button and empties the stored log.
		assertEquals(0, body.getChildCount());
		assertFalse(find(log.getWindow().getDecorView(), app.getString(R.string.task_log_clear)).isShown());
		assertTrue(com.obtania.task.toast.TaskLog.getLogs(app).isEmpty());
	}

	@Test
	public void aboutDialogOpensFromMenu() {
		Activity log = Robolectric.buildActivity(TaskLog.class).setup().get();
		// Menu item 3 opens the about dialog.
		shadowOf(log).clickMenuItem(3);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		String text = app.getString(R.string.menu_about_content) + "1.0";
		assertTrue(find(latestDialog(), text).isShown());
		click(latestDialog(), R.string.confirm_button);
		assertFalse(about.isShowing());

		Intent rate = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + app.getPackageName()));
		// A matching activity is registered so the rate button's market intent can resolve.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(rate,
				ShadowResolveInfo.newResolveInfo("Market", "market", "market.Main"));
		shadowOf(log).clickMenuItem(3);
		click(latestDialog(), R.string.menu_rateforus);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(rate.getData(), shadowOf(log).getNextStartedActivity().getData());
	}

	@Test
	public void helpOpensFromMenuWithHelpPage() throws Exception {
		Activity log = Robolectric.buildActivity(TaskLog.class).setup().get();
		// Menu item 2 starts TaskHelp; that started intent is used to build the help screen.
		shadowOf(log).clickMenuItem(2);
		Activity help = Robolectric.buildActivity(TaskHelp.class,
				shadowOf(log).getNextStartedActivity()).setup().get();
		assertEquals("file:///android_asset/help.htm",
				shadowOf((WebView) help.findViewById(R.id.task_help_body)).getLastLoadedUrl());
		// The page the WebView loads must exist as a non-empty asset.
		assertTrue(app.getAssets().open("help.htm").read() > 0);
		((ViewGroup) help.findViewById(R.id.task_help_titlebar)).getChildAt(0).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void failBroadcastClosesRebootScreen() {
		for (String fail : new String[] { "REBOOT_FAIL", "SHUTDOWN_FAIL", "HOTREBOOT_FAIL" }) {
			ActivityController<RebootActivity> screen = Robolectric.buildActivity(RebootActivity.class);
			screen.setup();
			app.sendBroadcast(new Intent("com.obtania.action." + fail));
			shadowOf(getMainLooper()).idle();
			assertTrue(fail, screen.get().isFinishing());
			// Each screen is destroyed before the next broadcast, so every action is checked
			// against a single live screen.
			screen.destroy();
		}
		// Each failure shows one toast, so three actions give three, the last with the
		// cannot-get-root text.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.rootoperation_cannot_get_root),
				ShadowToast.getTextOfLatestToast());
	}
}
