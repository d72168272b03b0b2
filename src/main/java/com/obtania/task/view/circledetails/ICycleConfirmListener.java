/*
 * Handles confirm on the list pickers. It refuses with a toast when no row is checked; otherwise
 * it saves through the screen's saveSelection, returns RESULT_OK and closes.
 */
package com.obtania.task.view.circledetails;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.keeptime.xtwapp.R;

final class ICycleConfirmListener
  implements View.OnClickListener
{
  final ICycle cycle;
  
  ICycleConfirmListener(ICycle cycle)
  {
    this.cycle = cycle;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (!cycle.hasSelection())
    {
      Toast.makeText(cycle, R.string.cycle_please_select_at_least_one, Toast.LENGTH_SHORT).show();
      return;
    }
    cycle.saveSelection();
    cycle.setResult(Activity.RESULT_OK, cycle.getIntent());
    cycle.finish();
  }
}
