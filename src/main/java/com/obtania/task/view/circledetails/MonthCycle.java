/*
 * Offers the days 1 to 31 of a month as a multiple-choice list, relying on ICycle for layout,
 * saving and confirm. restoreSelection runs last in onCreate, once the adapter exists. It
 * re-checks the days saved for the same cycle type, or every day when the saved type differs or
 * nothing is stored.
 */
package com.obtania.task.view.circledetails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.toast.CycleParser;

import java.util.List;

public class MonthCycle  extends ICycle
{
  /**
   * Each label is one higher than its position, matching the one-based values that
   * ICycle.saveSelection writes.
   */
  private static final String[] dayValues
    = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", 
      "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31" };
  
  private void restoreSelection()
  {
    String cycleType = getIntent().getStringExtra("cycleType");
    SharedPreferences title = getSharedPreferences("SHARE_PRE_TITLE", MODE_PRIVATE);
    String preCycleType = title.getString("SHARE_PRE_CIRCLETYPE", null);
    String preCycleDetails = title.getString("SHARE_PRE_CIRCLEDETAILS", null);
    if ((preCycleType == null) || (!preCycleType.equals(cycleType)) || (preCycleDetails == null))
    {
      setAllChecked(true);
      return;
    }
    List<String> cycles = CycleParser.parse(preCycleDetails);
    long itemsCount = this.listView.getCount();
    for (int i = 0; i < itemsCount; i++)
    {
      // Row i stands for day i + 1, so a parsed "31" checks the last row, at index 30.
      if (cycles.contains(Integer.toString(i + 1))) {
        this.listView.setItemChecked(i, true);
      } else {
        this.listView.setItemChecked(i, false);
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setTitle(R.string.cycletype_month);
    this.listView = ((ListView)findViewById(R.id.circle_details_list));
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, dayValues);
    this.listView.setAdapter(adapter);
    this.listView.setItemsCanFocus(false);
    this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    restoreSelection();
  }
}
