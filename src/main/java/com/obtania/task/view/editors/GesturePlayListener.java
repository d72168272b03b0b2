/*
 * Turns the taps in the static GestureParamView.gestureList, in recorded order, into a list of
 * shell commands. It runs that list through RootHelper.exec with the owner's activity.
 */
package com.obtania.task.view.editors;

import android.util.Pair;
import android.view.View;

import com.obtania.timedo.alarm.RootHelper;

import java.util.ArrayList;
import java.util.List;

/** Replays the recorded taps as root: each waits its delay, then "input tap x y". */
final class GesturePlayListener implements View.OnClickListener {
  final GestureParamView owner;

  GesturePlayListener(GestureParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    List<String> commands = new ArrayList<String>();
    for (Pair<Long, String> tap : GestureParamView.gestureList) {
      // Delays are recorded in milliseconds; dividing by 1000.0 gives fractional seconds, so a
      // delay of 1250 becomes "sleep 1.25".
      commands.add("sleep " + tap.first / 1000.0);
      commands.add("input tap " + tap.second);
    }
    RootHelper.exec(owner.activity, commands);
  }
}
