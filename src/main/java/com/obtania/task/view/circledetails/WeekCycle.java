/*
 * Offers the seven weekdays, Sunday first, as a multiple-choice list, relying on ICycle for
 * layout, saving and confirm. onCreate builds the labels from string resources, while the stored
 * values stay numeric positions. restoreSelection runs after the adapter is set. It re-checks the
 * saved days when they belong to the same cycle type, and otherwise checks every day.
 */
package com.obtania.task.view.circledetails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.toast.CycleParser;

import java.util.List;

public class WeekCycle  extends ICycle
{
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
      // Values are one-based with Sunday as 1. For example, a parsed list holding "1" and "7"
      // checks Sunday and Saturday.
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
    
    setTitle(R.string.cycletype_week);
    
    // The array order fixes the numbering: index 0 is Sunday, which ICycle.saveSelection stores as
    // "1".
    String[] weekCycleList = { getResources().getString(R.string.week_cycle_sunday), getResources().getString(R.string.week_cycle_monday), getResources().getString(R.string.week_cycle_tuesday), getResources().getString(R.string.week_cycle_wednesday), getResources().getString(R.string.week_cycle_thursday), getResources().getString(R.string.week_cycle_friday), getResources().getString(R.string.week_cycle_saturday) };
    this.listView = ((ListView)findViewById(R.id.circle_details_list));
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, weekCycleList);
    this.listView.setAdapter(adapter);
    this.listView.setItemsCanFocus(false);
    this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    restoreSelection();
  }
}
