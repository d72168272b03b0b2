/*
 * Handles confirm on the EveryCycle screen. It checks the typed interval and, if the value passes,
 * saves it, returns RESULT_OK with the launching intent and closes the screen.
 */
package com.obtania.task.view.circledetails;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.keeptime.xtwapp.R;

final class EveryCycleConfirmListener
  implements View.OnClickListener
{
  final EveryCycle cycle;
  
  EveryCycleConfirmListener(EveryCycle cycle)
  {
    this.cycle = cycle;
  }
  
  @Override
  public final void onClick(View v)
  {
    // An empty field skips validation entirely, and saveSelection then stores 10.
    if (cycle.valueEdit.getText().length() != 0) {
      try
      {
        int value = Integer.parseInt(cycle.valueEdit.getText().toString());
        // Of all parseable values only zero is refused, so negative numbers get through.
        if (value == 0)
        {
          Toast.makeText(cycle, R.string.toast_input_cycle_details_every, Toast.LENGTH_SHORT).show();
          return;
        }
      }
      catch (Exception e)
      {
        // Text that Integer.parseInt rejects lands here, such as letters or digits beyond the int
        // range like "99999999999".
        Toast.makeText(cycle, R.string.toast_input_cycle_details_every_toolong, Toast.LENGTH_SHORT).show();
        return;
      }
    }
    cycle.saveSelection();
    cycle.setResult(Activity.RESULT_OK, cycle.getIntent());
    cycle.finish();
    // Hides the soft keyboard after finishing.
    if (cycle.getCurrentFocus() != null)
    {
      // Runs only when some view still has focus, because its window token is needed for the call.
      InputMethodManager imm = 
        (InputMethodManager)cycle.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(cycle.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
