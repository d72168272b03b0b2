/*
 * Edits a gesture-replay task: a loop count, the interval between runs, whether to show a pointer,
 * and the recorded gesture itself. The gesture points live in the static gestureList, which
 * setupLayout resets and refills from GestureStore and which the record and play listeners share.
 * save refuses an empty list. It writes the gesture to a preferences file keyed by gestureId, then
 * stores four parameters in order: loop count, interval in milliseconds, pointer flag as 0 or 1,
 * and gestureId.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.data.GestureStore;
import com.obtania.util.GestureUtils;
import com.obtania.util.NumberParser;
import com.obtania.widget.BooleanItem;
import com.obtania.widget.ButtonItem;
import com.obtania.widget.Divider;
import com.obtania.widget.OneInputItem;

import java.util.ArrayList;
import java.util.List;

public final class GestureParamView extends TaskEditor {
  /**
   * Static, so every editor instance and both listeners share one list, and setupLayout must clear
   * it before loading.
   */
  public static final List<Pair<Long, String>> gestureList =
    new ArrayList<Pair<Long, String>>();
  public static boolean recording = false;
  
  // The times of clicking.
  private OneInputItem loopCountItem;

  // We need to click many times, define the interval between clicks.
  private OneInputItem intervalItem;

  // Whether show the tip to inform user next click point.
  private BooleanItem showPointerItem;
  
  // Set gesture button.
  private ButtonItem gestureButton;

  private int loopCount = 1;
  private long intervalMillis = 1000;
  private int showPointer = 0;
  /**
   * Zero means no gesture has been stored yet; save then creates an id.
   */
  private long gestureId = 0;

  // Start to record gesture.
  View.OnClickListener recordListener = new GestureRecordListener(this);
  
  // Start to play gesture.
  View.OnClickListener playListener = new GesturePlayListener(this);
  
  public GestureParamView(Activity activity) {
    super(activity);
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Do nothing.
  }
  
  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    // A new task starts with no gesture, not with the one last recorded or loaded.
    gestureList.clear();
    // All four values must be present. With fewer, the defaults of 1 loop, 1000 ms, hidden pointer
    // and no gesture are kept. Each parse passes the same default as the field's initial value.
    if (parameters != null && parameters.size() >= 4) {
      loopCount = NumberParser.parseInt(parameters.get(0), 1);
      intervalMillis = NumberParser.parseLong(parameters.get(1), 1000l);
      showPointer = NumberParser.parseInt(parameters.get(2), 0);
      gestureId = NumberParser.parseLong(parameters.get(3), 0l);
      if (gestureId != 0) {
        gestureList.addAll(GestureStore.load(activity, gestureId));
      }
    }

    loopCountItem = new OneInputItem(activity, loopCount);
    intervalItem = new OneInputItem(activity);
    showPointerItem = new BooleanItem(activity);
    gestureButton = new ButtonItem(activity);
    layout.addView(loopCountItem);
    layout.addView(new Divider(activity));
    layout.addView(intervalItem);
    layout.addView(new Divider(activity));
    layout.addView(showPointerItem);
    layout.addView(new Divider(activity));
    layout.addView(gestureButton);
    layout.addView(new Divider(activity));

    loopCountItem.setTitle(activity.getString(R.string.click_loop));
    intervalItem.setTitle(activity.getString(R.string.click_interval));
    intervalItem.useDecimalInput();
    showPointerItem.setTitle(activity.getString(R.string.click_show_pointer));
    gestureButton.setTitle(activity.getString(R.string.click_gesture));
    gestureButton.setFirstButton(activity.getString(R.string.click_record), recordListener);
    gestureButton.setSecondButton(activity.getString(R.string.click_play), playListener);

    loopCountItem.setValue("" + loopCount);
    // The interval is shown in seconds, so 1000 ms becomes "1.0".
    intervalItem.setValue(Double.toString(intervalMillis / 1000.0));
    showPointerItem.setChecked(showPointer == 1);
  }
  
  @Override
  public final boolean save() {
    if (!super.save()) {
      return false;
    }
    if (gestureList.size() == 0) {
      Toast.makeText(activity, R.string.click_toast_gesture_null, Toast.LENGTH_SHORT).show();
      return false;
    }
    loopCount = loopCountItem.getIntValue();
    // Converts the seconds entry back to milliseconds, so 1.5 becomes 1500. Any fraction of a
    // millisecond is dropped by longValue.
    intervalMillis = Double.valueOf(intervalItem.getValue() * 1000).longValue();
    showPointer = showPointerItem.isChecked() ? 1 : 0;

    // Save gesture content.
    if (gestureId == 0) {
      // The current time becomes the new gestureId and names the preferences file. Later saves of
      // the same task therefore rewrite that same file.
      gestureId = System.currentTimeMillis();
    }
    SharedPreferences.Editor editor = activity.getSharedPreferences(
        "title_gesture" + gestureId, Context.MODE_MULTI_PROCESS).edit();
    // Clearing first leaves only the new gesture content in the file.
    editor.clear();
    editor.putString("gesture_content", GestureUtils.serialize(gestureList));
    editor.commit();

    // Save parameters info.
    List<String> strs = new ArrayList<String>();
    strs.add("" + loopCount);
    strs.add("" + intervalMillis);
    strs.add("" + showPointer);
    strs.add("" + gestureId);
    saveList(strs);
    return true;
  }
}
