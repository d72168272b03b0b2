/*
 * Robolectric tests that drive the TaskParameters screen for the music, video, fake call, fake
 * SMS, camera, phone and SMS task types. open() writes a task name into the shared preferences and
 * builds the screen. Rows in task_parameters_container are then clicked by index and their dialogs
 * answered through ShadowAlertDialog. Any activity the screen starts for a result is run by
 * pick(), and its result is handed back. saved() presses save and checks the two stored parameter
 * strings. Rows stands in for both MediaStore and contacts. Preferences persist between open()
 * calls inside a test, so reopening shows what was just saved.
 */
package com.obtania.task.view;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.keeptime.xtwapp.R;
import com.obtania.task.view.other.ContactPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// MusicEditor, FakePhoneSetting, FakeSmsSetting, CameraEditor, CallPhoneEditor, SmsEditor, VideoEditor
// and the MediaPicker / ContactPicker they start, all through TaskParameters.
@RunWith(RobolectricTestRunner.class)
public class MediaAndContactEditorsTest {
  /** MediaStore holds one file (_id 7, "tune"); contacts hold Ann 555 01 and Bob 555 02. */
  public static class Rows extends ContentProvider {
    public boolean onCreate() { return true; }
    /**
     * Projection, selection and sort order are ignored, so every query on an authority returns the
     * same rows. Contact rows put the name in the first column and the number in the second. That
     * is why the SMS test expects even a typed number 7 to read back as Ann<7>.
     */
    public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
      MatrixCursor c = new MatrixCursor(new String[] {"_id", "_display_name"});
      if ("media".equals(u.getAuthority())) c.addRow(new Object[] {7, "tune"});
      else { c.addRow(new Object[] {"Ann", "555 01"}); c.addRow(new Object[] {"Bob", "555 02"}); }
      return c;
    }
    public String getType(Uri u) { return null; }
    public Uri insert(Uri u, ContentValues v) { return null; }
    public int delete(Uri u, String s, String[] a) { return 0; }
    public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  private TaskParameters act;

  @Before
  public void setUp() {
    // One provider class is registered under both authorities, so MediaStore and contacts URIs
    // both resolve to Rows.
    Robolectric.setupContentProvider(Rows.class, "media");
    Robolectric.setupContentProvider(Rows.class, "com.android.contacts");
    // Granting the read permissions up front lets the pickers list rows without asking; the
    // permission test denies one again.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS, READ_MEDIA_AUDIO, READ_MEDIA_VIDEO);
  }

  private SharedPreferences prefs() {
    // open() and saved() must both use this file so that saved() sees what the screen writes.
    return RuntimeEnvironment.getApplication().getSharedPreferences(TaskSettings.getPrefsName(), 0);
  }

  private void open(String type) {
    // commit() writes synchronously, so the name is stored before onCreate reads it.
    // SHARE_PRE_NAME selects the editor, and the display name "T" keeps the name check from
    // refusing the save.
    prefs().edit().putString("SHARE_PRE_NAME", "TASK_NAME_" + type).putString("SHARE_PRE_NAME_DISPLAY", "T").commit();
    act = Robolectric.buildActivity(TaskParameters.class).setup().get();
  }

  private View row(int i) {
    // The index counts every child of the container, which is why the tests address rows by even
    // numbers.
    return ((ViewGroup) act.findViewById(R.id.task_parameters_container)).getChildAt(i);
  }

  private String summary(int i) {
    // Child 1 of a row is the summary TextView that shows the current value.
    return ((TextView) ((ViewGroup) row(i)).getChildAt(1)).getText().toString();
  }

  private void choose(int row, int which) {
    // The row opens a single-choice dialog; which is the zero-based item that is tapped.
    row(row).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
  }

  /** The text dialog the row opened: its input is child 0, its pick-contact button child 1. */
  private ViewGroup dialog(int row) {
    row(row).performClick();
    return (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
  }

  private void ok(ViewGroup dialog, String text) {
    // A null text keeps whatever a contact picker already wrote into the input.
    if (text != null) ((EditText) dialog.getChildAt(0)).setText(text);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling runs work the positive button posted, so the summaries are up to date when asserted.
    ShadowLooper.idleMainLooper();
  }

  private void type(int row, String text) {
    ok(dialog(row), text);
  }

  /** Runs the picker the screen started, taps its items (and its OK button), hands back its result. */
  private void pick(int... items) throws Exception {
    // This consumes the screen's pending start-for-result intent, so each started picker is
    // handled exactly once.
    Intent in = shadowOf(act).getNextStartedActivityForResult().intent;
    // The intent is resolved through the package manager to find the picker class, rather than
    // naming the class in the test.
    String name = act.getPackageManager().resolveActivity(in, 0).activityInfo.name;
    Activity p = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(in)).setup().get();
    View v = ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
    // A single-choice picker's content is the ListView itself. A multi-choice one wraps the list
    // as child 0 and an OK button as child 1.
    ListView list = (ListView) (v instanceof ListView ? v : ((ViewGroup) v).getChildAt(0));
    // Position and id are passed as the same value, so items are identified by their row number.
    for (int i : items) list.performItemClick(null, i, i);
    if (v != list) ((ViewGroup) v).getChildAt(1).performClick();
    // The picker must finish itself after a choice; its result code and data are then delivered to
    // the screen as if it had returned.
    assertTrue(p.isFinishing());
    shadowOf(act).receiveResult(in, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
  }

  private void saved(String params, String second) {
    // A save that passes validation finishes the screen. The list-like string goes to
    // SHARE_PRE_PARAMETERS and the single extra value to SHARE_PRE_PARAMETERS_2.
    act.findViewById(R.id.task_parameters_button_save).performClick();
    assertTrue(act.isFinishing());
    assertEquals(params, prefs().getString("SHARE_PRE_PARAMETERS", null));
    assertEquals(second, prefs().getString("SHARE_PRE_PARAMETERS_2", null));
  }

  @Test
  public void musicSavesRowsAndPickedFile() throws Exception {
    open("MUSIC");
    // Mode 1 is the music-file mode, which reads back as "Music file" below.
    choose(2, 1);
    row(4).performClick();
    pick(0);
    ((SeekBar) ((ViewGroup) row(6)).getChildAt(1)).setProgress(4);
    type(8, "Up");
    choose(10, 2);
    choose(12, 0);
    choose(14, 1);
    choose(16, 0);
    row(18).performClick();
    row(20).performClick();
    row(22).performClick();
    // The untouched defaults, seen in the ringtone test, are [0, 15, 0, 1, 0, 1, 0, 1, 1]. Here
    // mode 1, seek 4 and choices 2, 0, 1, 0 fill the first six places. Rows 18, 20 and 22 flip the
    // last three from 0, 1, 1 to 1, 0, 0. The row-8 text "Up" is appended last, and the picked
    // file's URI goes into the second value.
    saved("[1, 4, 2, 0, 1, 0, 1, 0, 0, Up]", "content://media/external/audio/media/7");
    open("MUSIC");
    assertEquals("Music file", summary(2));
    assertEquals("tune", summary(4));
    assertEquals("Up", summary(8));
    assertEquals("Repeat without end", summary(14));
  }

  @Test
  public void musicRingtoneAndFolderModesUseTheirOwnPickers() {
    open("MUSIC");
    row(4).performClick();
    Intent in = shadowOf(act).getNextStartedActivityForResult().intent;
    assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, in.getAction());
    Uri tone = Uri.parse("content://media/internal/audio/media/3");
    shadowOf(act).receiveResult(in, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
    saved("[0, 15, 0, 1, 0, 1, 0, 1, 1]", tone.toString());
    open("MUSIC");
    // The internal ringtone URI still reads back as "tune", because the fake provider answers any
    // media query with its one row.
    assertEquals("tune", summary(4));
    choose(2, 2);
    row(4).performClick();
    in = shadowOf(act).getNextStartedActivityForResult().intent;
    assertEquals("com.obtania.action.DIRECTORY_PICKER", in.getAction());
    shadowOf(act).receiveResult(in, Activity.RESULT_OK, new Intent().putExtra("com.obtania.extra.directory.DIR", "/sd/Music"));
    // A chosen folder is stored as the plain path, not as a URI.
    saved("[2, 15, 0, 1, 0, 1, 0, 1, 1]", "/sd/Music");
    open("MUSIC");
    assertEquals("/sd/Music", summary(4));
  }

  @Test
  public void pickerWithoutPermissionAsksAndClosesOnRefusal() {
    // Permission is denied before the picker is built, so it must ask for READ_CONTACTS on
    // creation.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_CONTACTS);
    ContactPicker p = Robolectric.buildActivity(ContactPicker.class).setup().get();
    assertArrayEquals(new String[] {READ_CONTACTS}, shadowOf(p).getLastRequestedPermission().requestedPermissions);
    // A denied reply must close the picker with RESULT_CANCELED, so the calling screen receives no
    // number.
    p.onRequestPermissionsResult(1, new String[] {READ_CONTACTS}, new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(p.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(p).getResultCode());
  }

  @Test
  public void videoSavesPickedVideo() throws Exception {
    // The video editor stores the picked URI as its only parameter and leaves the second value
    // unset.
    open("VIDEO");
    row(2).performClick();
    pick(0);
    saved("[content://media/external/video/media/7]", null);
    open("VIDEO");
    assertEquals("tune", summary(2));
  }

  @Test
  public void fakePhoneSavesPickedNumber() throws Exception {
    open("FAKEPHONE");
    // The number row stays hidden until mode 1 is chosen.
    assertEquals(View.GONE, row(4).getVisibility());
    choose(2, 1);
    ViewGroup d = dialog(4);
    d.getChildAt(1).performClick();
    // Item 1 is Bob's "555 02". It is stored as "55502" with the space removed, yet it reads back
    // as Ann<55502>, because the fake contacts query always lists Ann first.
    pick(1);
    ok(d, null);
    type(6, "45");
    row(8).performClick();
    // The list holds mode 1, the typed 45 (shown as "45 seconds") and 0 from toggling row 8.
    saved("[1, 45, 0]", "55502");
    open("FAKEPHONE");
    assertEquals("Ann<55502>", summary(4));
    assertEquals("45 seconds", summary(6));
  }

  @Test
  public void fakeSmsSavesSentMessage() throws Exception {
    open("FAKESMS");
    choose(2, 1);
    // Choosing item 1 on row 9 (the "Failed" state) hides row 8 when the screen is reopened.
    choose(9, 1);
    ViewGroup d = dialog(4);
    d.getChildAt(1).performClick();
    pick(0);
    ok(d, null);
    type(6, "Hello");
    // For fake SMS, the number goes into the list while the message text is the second value.
    saved("[1, 1, 55501]", "Hello");
    open("FAKESMS");
    assertEquals(View.GONE, row(8).getVisibility());
    assertEquals("Failed", summary(9));
    assertEquals("Ann<55501>", summary(4));
    assertEquals("Hello", summary(6));
  }

  @Test
  public void cameraSavesChosenFolder() {
    open("TAKEPHOTO");
    row(2).performClick();
    Intent in = shadowOf(act).getNextStartedActivityForResult().intent;
    assertEquals("com.obtania.action.DIRECTORY_PICKER", in.getAction());
    shadowOf(act).receiveResult(in, Activity.RESULT_OK, new Intent().putExtra("com.obtania.extra.directory.DIR", "/sd/DCIM"));
    choose(4, 2);
    // Item 3 reads back as "4 photos". The second entry, never touched here, stays 0.
    choose(8, 3);
    choose(10, 1);
    saved("[2, 0, 3, 1]", "/sd/DCIM");
    open("TAKEPHOTO");
    assertEquals("/sd/DCIM", summary(2));
    assertEquals("4 photos", summary(8));
  }

  @Test
  public void callPhoneSavesPickedNumberAndMode() throws Exception {
    open("PHONE");
    ViewGroup d = dialog(2);
    d.getChildAt(1).performClick();
    pick(0);
    ok(d, null);
    choose(4, 1);
    // The call mode from choose(4, 1) is kept as the text "1" in the second value, and the number
    // alone forms the list.
    saved("[55501]", "1");
    open("PHONE");
    assertEquals("Ann<55501>", summary(2));
    assertEquals("Open the dialer only", summary(4));
  }

  @Test
  public void smsSavesPickedAndTypedReceivers() throws Exception {
    open("SMS");
    ViewGroup d = dialog(2);
    d.getChildAt(1).performClick();
    // The multi-choice picker puts the checked numbers into the input, joined by plain commas.
    pick(0, 1);
    EditText input = (EditText) d.getChildAt(0);
    assertEquals("55501,55502", input.getText().toString());
    // A full-width comma separates like a plain one.
    ok(d, input.getText() + "\uff0c7");
    type(4, "Hi there");
    // Each comma-separated receiver, including the typed 7, becomes its own list entry.
    saved("[55501, 55502, 7]", "Hi there");
    open("SMS");
    // Every receiver is shown on its own line as name<number>.
    assertEquals("Ann<55501>\nAnn<55502>\nAnn<7>", summary(2));
    assertEquals("Hi there", summary(4));
  }

  private void refuses(int toast, String params) {
    // A refused save shows a toast, keeps the screen open and leaves both stored values as they
    // were.
    act.findViewById(R.id.task_parameters_button_save).performClick();
    assertEquals(act.getString(toast), ShadowToast.getTextOfLatestToast());
    assertFalse(act.isFinishing());
    assertEquals(params, prefs().getString("SHARE_PRE_PARAMETERS", null));
    assertNull(prefs().getString("SHARE_PRE_PARAMETERS_2", null));
  }

  @Test
  public void refusalsShowToastAndSaveNothing() {
    open("VIDEO");
    // Clearing the name row makes the name check fail before any content check runs. The next
    // open() writes the name back.
    type(0, "");
    refuses(R.string.parameters_name_no_name_toast, null);
    open("VIDEO");
    refuses(R.string.parameters_video_no_content_toast, null);
    open("MUSIC");
    refuses(R.string.music_toast_unselectmusic, null);
    choose(2, 2);
    // In folder mode the missing-selection toast changes from a music file to a folder.
    refuses(R.string.music_toast_unselectfolder, null);
    open("FAKEPHONE");
    // The fake-call number is only required once mode 1 is chosen.
    choose(2, 1);
    refuses(R.string.fakephone_toast_unselect_phonenumber, null);
    open("FAKESMS");
    refuses(R.string.fakesms_toast_unselect_phonenumber, null);
    open("TAKEPHOTO");
    refuses(R.string.camera_toast_unselectpath, null);
    open("PHONE");
    refuses(R.string.parameters_phone_no_number_toast, null);
    open("SMS");
    refuses(R.string.parameters_sms_no_receiver_toast, null);
    // A stored number (receivers) but no text.
    prefs().edit().putString("SHARE_PRE_PARAMETERS", "[0, 0, 555]").commit();
    open("FAKESMS");
    // With a stored receiver list, both SMS editors get past the number check and stop at the
    // missing text. The seeded list stays unchanged.
    refuses(R.string.fakesms_toast_unselect_content, "[0, 0, 555]");
    open("SMS");
    refuses(R.string.parameters_sms_no_content_toast, "[0, 0, 555]");
  }
}
