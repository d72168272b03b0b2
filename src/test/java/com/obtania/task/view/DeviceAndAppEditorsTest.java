/*
 * Opens TaskParameters for a task type stored in shared preferences, edits its rows through list
 * dialogs, text dialogs, seek bars and pickers, and checks the bracketed list that save() writes
 * to SHARE_PRE_PARAMETERS, plus SHARE_PRE_PARAMETERS_2 where a mode or folder is kept apart.
 * Preferences last for the whole test, so open(null) reloads exactly what the last save left and
 * the summaries show it. Pickers run as separate activities built from the intent the editor
 * started, and their result goes back through receiveResult.
 */
package com.obtania.task.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.keeptime.xtwapp.R;
import com.obtania.event.broadcastreceiver.LockScreenReceiver;
import com.obtania.task.view.editors.GestureParamView;
import com.obtania.task.view.other.AppPicker;
import com.obtania.task.view.other.DirectoryPicker;
import com.obtania.widget.TwoLineItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;

// Device, app and timing editors as TaskParameters shows them: rows are container children, 0 is the name.
@RunWith(RobolectricTestRunner.class)
public class DeviceAndAppEditorsTest {
	/**
	 * Serves as external storage for the recorder test, holding one folder and one file.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Replaced by every open(), so every helper acts on the latest editor.
	 */
	private TaskParameters act;

	private SharedPreferences prefs() {
		// The same preference file that the editor reads the type from and writes its results to.
		return app.getSharedPreferences(TaskSettings.getPrefsName(), 0);
	}

	// Stores the type and its display name as TaskItemClickListener does (null: reopen as saved).
	private void open(String type) {
		// clear() removes anything an earlier save stored, so a new type starts blank and only
		// open(null) sees earlier values.
		if (type != null)
			prefs().edit().clear().putString("SHARE_PRE_NAME", "TASK_NAME_" + type)
					.putString("SHARE_PRE_NAME_DISPLAY", type).commit();
		// setup() runs the full create, start and resume cycle, so the rows are built from the
		// preferences before a test touches them.
		act = Robolectric.buildActivity(TaskParameters.class).setup().get();
	}

	private View row(int i) {
		return ((ViewGroup) act.findViewById(R.id.task_parameters_container)).getChildAt(i);
	}

	private String summary(int i) {
		return ((TwoLineItem) row(i)).getSummary().toString();
	}

	private View child(View group, int i) {
		return ((ViewGroup) group).getChildAt(i);
	}

	/**
	 * which is the 0-based position in the list dialog that the row opens.
	 */
	private void choose(int row, int which) {
		row(row).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	private void type(int row, String text) {
		row(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) child(shadowOf(dialog).getView(), 0)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private Intent started(int row) {
		row(row).performClick();
		// Reading the started intent also removes it from the shadow's queue, so each call sees
		// the next one.
		return shadowOf(act).getNextStartedActivityForResult().intent;
	}

	// Clicks the row and hands the result back for the picker it started.
	private Intent pick(int row, Intent result) {
		Intent intent = started(row);
		// receiveResult delivers the result to onActivityResult with the request code the editor
		// used.
		shadowOf(act).receiveResult(intent, Activity.RESULT_OK, result);
		return intent;
	}

	private String save() {
		act.findViewById(R.id.task_parameters_button_save).performClick();
		// null means the editor refused to save and wrote nothing.
		return prefs().getString("SHARE_PRE_PARAMETERS", null);
	}

	private String second() {
		return prefs().getString("SHARE_PRE_PARAMETERS_2", null);
	}

	private String seconds(String n) {
		// Summaries show the number followed by the localized seconds unit, for example "45" then
		// that unit.
		return n + app.getString(R.string.second);
	}

	private SeekBar bar() {
		// Volume and brightness both keep their level seek bar as the second child of row 4.
		return (SeekBar) child(row(4), 1);
	}

	private static View content(Activity a) {
		return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void clickRow(ListView list, String text) {
		// Clicks every row whose text starts with text, with no view passed.
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i).toString().startsWith(text))
				list.performItemClick(null, i, 0);
	}

	// Package com.ex.alpha labelled "Alpha": a launcher activity .Main and a plain one .Prefs.
	private void installAlpha() {
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		ComponentName main = new ComponentName("com.ex.alpha", "com.ex.alpha.Main");
		pm.addActivityIfNotPresent(main);
		pm.addActivityIfNotPresent(new ComponentName("com.ex.alpha", "com.ex.alpha.Prefs"));
		// Gives the package a label without a string resource, so pickers list it as "Alpha".
		pm.getInternalMutablePackageInfo("com.ex.alpha").applicationInfo.nonLocalizedLabel = "Alpha";
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Only Main gets the launcher filter, which makes it the app's main activity.
		pm.addIntentFilterForActivity(main, launcher);
	}

	@Test
	public void intervalNameAndSecondsSaveAndShowAgain() {
		open("INTERVAL");
		type(0, "Wait");
		// 700 s is kept but warned about with a toast; the saved list is "[700]".
		type(2, "700");
		assertEquals(app.getString(R.string.interval_toolong), ShadowToast.getTextOfLatestToast());
		assertEquals("[700]", save());
		assertEquals("Wait", prefs().getString("SHARE_PRE_NAME_DISPLAY", null));
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		open(null);
		assertEquals("Wait", summary(0));
		assertEquals(seconds("700"), summary(2));
	}

	@Test
	public void refusalsToastAndSaveNothing() {
		// The list is static, so gestures from an earlier test would otherwise let CLICK save.
		GestureParamView.gestureList.clear();
		// Pairs of a type and the toast expected when saving it unchanged.
		Object[] cases = { "INTERVAL", R.string.parameters_name_no_name_toast,
				"RECORD", R.string.recorder_toast_unselectpath,
				"WALLPAPER", R.string.wallpaper_toast_unselectimage,
				"CHANGERING", R.string.ringtone_toast_unselectmusic,
				"RUNAPP", R.string.parameters_app_no_content_toast,
				"OPENWEBSITE", R.string.website_toast_nourl,
				"CLICK", R.string.click_toast_gesture_null };
		for (int i = 0; i < cases.length; i += 2) {
			open((String) cases[i]);
			// Only INTERVAL has a default name to blank out. CHANGERING picks mode 1 so that a
			// missing music choice is what refuses.
			if (i == 0)
				type(0, "");
			if (cases[i].equals("CHANGERING"))
				choose(2, 1);
			// The type is the failure message, naming the case that saved.
			assertNull(cases[i].toString(), save());
			assertEquals(app.getString((Integer) cases[i + 1]), ShadowToast.getTextOfLatestToast());
			assertFalse(act.isFinishing());
		}
	}

	@Test
	public void vibrateModeAndSeconds() {
		open("VIBRATE");
		choose(2, 1);
		type(4, "700");
		assertEquals(app.getString(R.string.vibrate_toolong), ShadowToast.getTextOfLatestToast());
		// Mode then seconds: item 1 of the mode list, shown as "Pulses", followed by the 700 s.
		assertEquals("[1, 700]", save());
		open(null);
		assertEquals("Pulses", summary(2));
		assertEquals(seconds("700"), summary(4));
	}

	@Test
	public void openScreenDelayAndLockMode() {
		open("OPENSCREEN");
		type(2, "15");
		choose(4, 1);
		// The delay of 15 s comes first, then lock mode 1, shown as unlocking the screen.
		assertEquals("[15, 1]", save());
		open(null);
		assertEquals(seconds("15"), summary(2));
		assertEquals("Unlock the screen", summary(4));
	}

	@Test
	public void websiteUrl() {
		open("OPENWEBSITE");
		type(2, "http://a.org");
		assertEquals("[http://a.org]", save());
		open(null);
		assertEquals("http://a.org", summary(2));
	}

	@Test
	public void ringModeChoice() {
		open("RINGMODE");
		choose(2, 2);
		// Item 2 of the ring mode list is stored as 2 and shown as "Normal".
		assertEquals("[2]", save());
		open(null);
		assertEquals("Normal", summary(2));
	}

	@Test
	public void recorderSavesFolderFromDirectoryPicker() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath());
		// The root holds the folder rec and a file a.txt, which the picker must leave out.
		String rec = tmp.newFolder("rec").getPath();
		tmp.newFile("a.txt");
		open("RECORD");
		Intent intent = started(2);
		assertEquals("com.obtania.action.DIRECTORY_PICKER", intent.getAction());
		// A copy is passed so the picker's changes leave the recorded intent as it was.
		DirectoryPicker picker = Robolectric.buildActivity(DirectoryPicker.class, new Intent(intent)).setup().get();
		ListView list = (ListView) content(picker);
		list.performItemClick(null, 2, 0); // into rec
		list.performItemClick(null, 1, 0); // ".." back up
		assertEquals(3, list.getCount()); // OK, "..", rec: files are not listed
		list.performItemClick(null, 2, 0);
		list.performItemClick(null, 0, 0); // OK
		assertTrue(picker.isFinishing());
		// The picker's own result code and intent go back, as Android would return them.
		shadowOf(act).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		choose(4, 1);
		type(6, "45");
		// The format choice and seconds are in the main list, while the folder goes to
		// SHARE_PRE_PARAMETERS_2.
		assertEquals("[1, 45]", save());
		assertEquals(rec, second());
		open(null);
		assertEquals(rec, summary(2));
		assertEquals("3GP", summary(4));
		assertEquals(seconds("45"), summary(6));
	}

	@Test
	public void wallpaperImageThenFolder() {
		open("WALLPAPER");
		String image = "content://media/external/images/media/7";
		Intent chooser = pick(4, new Intent().setData(Uri.parse(image)));
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		assertEquals("[" + image + "]", save());
		assertEquals("0", second());
		open(null);
		assertEquals(image, summary(4));
		// Mode 1 swaps the image picker for the directory picker and saves the folder with mode
		// "1".
		choose(2, 1);
		assertEquals("com.obtania.action.DIRECTORY_PICKER",
				pick(4, new Intent().putExtra("com.obtania.extra.directory.DIR", "/pics")).getAction());
		assertEquals("[/pics]", save());
		assertEquals("1", second());
		open(null);
		assertEquals("/pics", summary(4));
	}

	@Test
	public void ringtoneSilentMusicAndFolder() {
		open("CHANGERING");
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER,
				pick(4, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, (Parcelable) null)).getAction());
		assertEquals("[mute]", save());
		assertEquals("0", second());
		open(null);
		assertEquals(app.getString(R.string.ringtone_mute), summary(4));
		choose(2, 1);
		String music = "content://media/external/audio/media/5";
		assertEquals("com.obtania.action.MEDIA_PICKER",
				pick(4, new Intent().putExtra("com.obtania.extra.contact.URI", music)).getAction());
		assertEquals("[" + music + "]", save());
		assertEquals("1", second());
		open(null);
		assertEquals(music, summary(4));
		choose(2, 2);
		pick(4, new Intent().putExtra("com.obtania.extra.directory.DIR", "/tones"));
		assertEquals("[/tones]", save());
		assertEquals("2", second());
	}

	@Test
	public void volumeTypeAndLevel() {
		open("VOLUME");
		choose(2, 2);
		// The level 3 goes in the main list and the stream choice "2", shown as "Alarm", goes to
		// the second value.
		bar().setProgress(3);
		assertEquals("[3]", save());
		assertEquals("2", second());
		open(null);
		assertEquals("Alarm", summary(2));
		assertEquals(3, bar().getProgress());
		// Another stream shows that stream's own level.
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		choose(2, 1);
		assertEquals(5, bar().getProgress());
	}

	@Test
	public void brightnessLevelAutoAndZeroRaised() {
		open("SCREENBRIGHT");
		bar().setProgress(80);
		assertEquals("[80]", save());
		open(null);
		assertEquals(80, bar().getProgress());
		choose(2, 1);
		// Automatic hides the level row and saves 0.
		assertEquals(View.GONE, row(4).getVisibility());
		assertEquals("[0]", save());
		open(null);
		assertEquals("Automatic", summary(2));
		assertEquals(View.GONE, row(4).getVisibility());
		choose(2, 0);
		// A level of 0 is saved as 1, so that it is not read as automatic.
		bar().setProgress(0);
		assertEquals("[1]", save()); // 0 would read back as automatic
	}

	@Test
	public void booleanStateFollowsName() {
		open("WIFI");
		// With the name blanked, the name follows the checkbox: clicking it off gives "Turn off
		// Wi-Fi" and saves false.
		type(0, "");
		row(2).performClick();
		assertEquals("Turn off Wi-Fi", summary(0));
		assertEquals("[false]", save());
		open(null);
		assertFalse(((CheckBox) child(row(2), 1)).isChecked());
		// A custom name is kept; clicking swaps only its on and off word.
		type(0, "Turn off Wi-Fi at night");
		row(2).performClick();
		assertEquals("Turn on Wi-Fi at night", summary(0));
	}

	@Test
	public void actionLockAsksForAdminOnlyWhenInactive() {
		open("LOCK");
		// Opening LOCK without an active admin asks to add LockScreenReceiver. The editor then
		// finishes without saving.
		Intent admin = shadowOf(act).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
		ComponentName receiver = new ComponentName(app, LockScreenReceiver.class);
		assertEquals(receiver, admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertNull(save());
		assertTrue(act.isFinishing());
		// With the receiver active, reopening asks for nothing.
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(receiver);
		open(null);
		assertNull(shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void appPickerChoosesAppThenActivity() {
		installAlpha();
		open("RUNAPP");
		Intent intent = started(2);
		AppPicker picker = Robolectric.buildActivity(AppPicker.class, new Intent(intent)).setup().get();
		clickRow((ListView) content(picker), "Alpha");
		shadowOf(act).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// Picking the app also fills the activity row with its label and the main-activity text.
		assertEquals("Alpha", summary(2));
		assertEquals("Alpha" + app.getString(R.string.view_appcomponentpicker_mainactivity), summary(4));
		intent = started(4);
		picker = Robolectric.buildActivity(AppPicker.class, new Intent(intent)).setup().get();
		// Activity rows read as the app label, a newline, then the class name.
		clickRow((ListView) content(picker), "Alpha\ncom.ex.alpha.Prefs");
		shadowOf(act).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The package, then the activity class.
		assertEquals("[com.ex.alpha, com.ex.alpha.Prefs]", save());
		open(null);
		assertEquals("Alpha", summary(2));
		assertEquals("Alpha", summary(4));
		// The same saved values shown for kill-process must hide the activity row.
		prefs().edit().putString("SHARE_PRE_NAME", "TASK_NAME_KILLPROCESS").commit();
		open(null);
		assertEquals(View.GONE, row(4).getVisibility()); // only run-app picks an activity
	}

	@Test
	public void killAppsModeAndIgnoreListFromAppPicker() {
		installAlpha();
		open("KILLAPPS");
		// Mode 1 is shown as "All apps"; the ignore list is kept in its own preference file, not
		// in the parameters.
		choose(2, 1);
		Intent intent = started(4);
		AppPicker picker = Robolectric.buildActivity(AppPicker.class, new Intent(intent)).setup().get();
		clickRow((ListView) child(content(picker), 0), "Alpha");
		// The picker's second child is clicked to return the checked packages.
		child(content(picker), 1).performClick();
		shadowOf(act).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("[1]", save());
		assertEquals("[com.ex.alpha]", app.getSharedPreferences("SHARE_PRE_IGNORE_LIST_TITLE", 0)
				.getString("SHARE_PRE_IGNORE_LIST_PACKAGES", null));
		open(null);
		assertEquals("All apps", summary(2));
		assertEquals("Alpha", summary(4));
		// The picker opens with the stored packages checked.
		ListView list = (ListView) child(content(Robolectric.buildActivity(AppPicker.class, started(4)).setup().get()), 0);
		for (int i = 0; i < list.getCount(); i++)
			assertEquals(list.getItemAtPosition(i).equals("Alpha"), list.isItemChecked(i));
	}

	@Test
	public void gestureRecordsTapsAndSavesThem() {
		GestureParamView.gestureList.clear();
		open("CLICK");
		// Recording adds an overlay window; its first child takes the touches, and each
		// ACTION_DOWN records one tap.
		child(row(8), 1).performClick(); // record
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(act.getSystemService(Context.WINDOW_SERVICE))).getViews();
		View overlay = child(windows.get(windows.size() - 1), 0);
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
		child(overlay, 0).performClick(); // close
		assertFalse(GestureParamView.recording);
		((EditText) child(row(2), 1)).setText("3");
		((EditText) child(row(4), 1)).setText("0.5");
		row(6).performClick();
		String saved = save();
		// The prefix is 12 characters long, so the rest, up to the closing bracket, is the gesture
		// id.
		assertTrue(saved, saved.startsWith("[3, 500, 1, "));
		String id = saved.substring(12, saved.length() - 1);
		// Each tap is stored as a line of a number, x and y.
		assertTrue(app.getSharedPreferences("title_gesture" + id, 0).getString("gesture_content", "")
				.matches("\\d+ 100 200\n\\d+ 300 400\n"));
		GestureParamView.gestureList.clear();
		open(null);
		// Each loaded pair keeps "x y" as its second value; index 1 is the second tap.
		assertEquals("300 400", GestureParamView.gestureList.get(1).second);
		assertEquals("3", ((EditText) child(row(2), 1)).getText().toString());
		assertEquals("0.5", ((EditText) child(row(4), 1)).getText().toString());
		// A new gesture task starts without the gesture just loaded.
		open("CLICK");
		assertNull(save());
		assertEquals(app.getString(R.string.click_toast_gesture_null), ShadowToast.getTextOfLatestToast());
	}
}
