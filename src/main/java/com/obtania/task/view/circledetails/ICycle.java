/*
 * Base for the list-based cycle pickers. onCreate inflates the shared layout, sets up the title
 * bar with select-all and reset buttons, and wires the confirm button to ICycleConfirmListener.
 * Subclasses must assign listView after super.onCreate, since every helper here reads it.
 * getSelectedCycles gathers the checked rows, hasSelection and saveSelection build on it, and
 * saveSelection writes to the SHARE_PRE_TITLE keys that the subclasses read back.
 */
package com.obtania.task.view.circledetails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.widget.TitleBar;

import java.util.ArrayList;

public abstract class ICycle extends CommonMenu
{
  protected ListView listView;
  protected Button confirmButton;
  protected TitleBar titleBar;
  
  // Selected items are stored as one-based positions
  protected void saveSelection()
  {
    String cycleType = getIntent().getStringExtra("cycleType");
    long[] selectedCycles = getSelectedCycles();
    ArrayList<String> selectedCyclesStrings = new ArrayList<String>();
    for (int i = 0; i < selectedCycles.length; i++) {
      selectedCyclesStrings.add(String.valueOf(selectedCycles[i] + 1L));
    }
    SharedPreferences title = getSharedPreferences("SHARE_PRE_TITLE", MODE_PRIVATE);
    SharedPreferences.Editor editor = title.edit();
    editor.putString("SHARE_PRE_CIRCLETYPE", cycleType);
    // List.toString writes the form "[1, 3]", and that is the string the subclasses later pass to
    // CycleParser.
    editor.putString("SHARE_PRE_CIRCLEDETAILS", selectedCyclesStrings.toString());
    editor.commit();
  }
  
  protected final void setAllChecked(boolean checked)
  {
    long itemsCount = this.listView.getCount();
    for (int i = 0; i < itemsCount; i++) {
      this.listView.setItemChecked(i, checked);
    }
  }
  
  protected final boolean hasSelection()
  {
    long[] cycles = getSelectedCycles();
    return cycles.length != 0;
  }
  
  /**
   * Collects checked row indices in ascending order into a buffer sized to the full list, then
   * trims it. For example, with 7 rows and rows 1 and 4 checked, the buffer is [1, 4, 0, 0, 0, 0,
   * 0] and the result is [1, 4].
   */
  protected final long[] getSelectedCycles()
  {
    long[] result = new long[this.listView.getCount()];
    int resultSize = 0;
    for (int i = 0; i < this.listView.getCount(); i++) {
      if (this.listView.isItemChecked(i))
      {
        result[resultSize] = i;
        resultSize++;
      }
    }
    // When every row is checked, the buffer is already full length and is returned without
    // copying. An empty list also takes this path and yields a zero-length array.
    if (resultSize == this.listView.getCount()) {
      return result;
    }
    long[] newResult = new long[resultSize];
    System.arraycopy(result, 0, newResult, 0, resultSize);
    return newResult;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.circle_details);
    this.titleBar = ((TitleBar)findViewById(R.id.titlebar));
    this.confirmButton = ((Button)findViewById(R.id.circle_details_buttonConfirm));
    
    this.titleBar.setFlags(112);
    this.titleBar.setBackListener(new ICycleBackListener(this));
    this.titleBar.setPrimaryButton(getString(R.string.select_all), new SelectAllListener(this));
    this.titleBar.setSecondaryButton(getString(R.string.reset), new ResetListener(this));

    this.confirmButton.setOnClickListener(new ICycleConfirmListener(this));
  }
}
