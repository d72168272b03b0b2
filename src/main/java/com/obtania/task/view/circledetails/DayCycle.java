/*
 * Offers the hours 0 to 23 as a multiple-choice list and keeps the checked ones in the
 * SHARE_PRE_TITLE preferences. onCreate lets ICycle set up the shared layout and title bar, fills
 * the list, and then calls restoreSelection, which needs the adapter in place because it walks the
 * item count. saveSelection replaces the parent's one-based version, so hours are written as raw
 * positions and are matched back the same way.
 */
package com.obtania.task.view.circledetails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.toast.CycleParser;

import java.util.ArrayList;
import java.util.List;

public class DayCycle  extends ICycle
{
  /**
   * Each label equals its position, so a row index is also its hour.
   */
  private static final String[] hourValues
    = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", 
      "16", "17", "18", "19", "20", "21", "22", "23" };
  
  private void restoreSelection()
  {
    String cycleType = getIntent().getStringExtra("cycleType");
    SharedPreferences title = getSharedPreferences("SHARE_PRE_TITLE", MODE_PRIVATE);
    String preCycleType = title.getString("SHARE_PRE_CIRCLETYPE", null);
    String preCycleDetails = title.getString("SHARE_PRE_CIRCLEDETAILS", null);
    // A saved selection is reused only when it was written for the same cycle type. Otherwise, or
    // when nothing was stored, every hour starts checked.
    if ((preCycleType == null) || (!preCycleType.equals(cycleType)) || (preCycleDetails == null))
    {
      setAllChecked(true);
      return;
    }
    List<String> cycles = CycleParser.parse(preCycleDetails);
    long itemsCount = this.listView.getCount();
    for (int i = 0; i < itemsCount; i++)
    {
      // For example, a parsed list holding "0" and "13" checks the rows for hour 0 and hour 13 and
      // unchecks all the rest.
      if (cycles.contains(Integer.toString(i))) {
        this.listView.setItemChecked(i, true);
      } else {
        this.listView.setItemChecked(i, false);
      }
    }
  }
  
  // Hours are stored as their zero-based positions
  @Override
  protected final void saveSelection()
  {
    String cycleType = getIntent().getStringExtra("cycleType");
    long[] selectedCycles = getSelectedCycles();
    ArrayList<String> selectedCyclesStrings = new ArrayList<String>();
    for (int i = 0; i < selectedCycles.length; i++) {
      selectedCyclesStrings.add(String.valueOf(selectedCycles[i]));
    }
    SharedPreferences title = getSharedPreferences("SHARE_PRE_TITLE", MODE_PRIVATE);
    SharedPreferences.Editor editor = title.edit();
    editor.putString("SHARE_PRE_CIRCLETYPE", cycleType);
    editor.putString("SHARE_PRE_CIRCLEDETAILS", selectedCyclesStrings.toString());
    editor.commit();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setTitle(R.string.cycletype_day);
    this.listView = ((ListView)findViewById(R.id.circle_details_list));
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, hourValues);
    this.listView.setAdapter(adapter);
    this.listView.setItemsCanFocus(false);
    this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    restoreSelection();
  }
}
