/*
 * Edits one interval number for the EVERYDAY, EVERYHOUR, EVERYMINUTE, EVERYSECOND and COUNTDOWN
 * cycle types. onCreate picks the unit label from the cycleType extra. When the SHARE_PRE_TITLE
 * preferences were saved for the same type, it pre-fills the field from them. It wires both the
 * title-bar button and the on-screen confirm button to one EveryCycleConfirmListener, which
 * validates the input and then calls saveSelection to write the type and the raw field text back
 * to the same keys.
 */
package com.obtania.task.view.circledetails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.keeptime.xtwapp.R;
import com.obtania.task.toast.CycleParser;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.widget.TitleBar;

import java.util.List;

public class EveryCycle extends CommonMenu
{
  private TextView prefixLabel;
  private TextView typeLabel;
  private Button confirmButton;
  /**
   * Package-visible so that EveryCycleConfirmListener can read the typed text.
   */
  EditText valueEdit;
  private TitleBar titleBar;
  
  /**
   * A single instance serves both the title-bar primary button and confirmButton.
   */
  View.OnClickListener confirmListener = new EveryCycleConfirmListener(this);
  
  protected final void saveSelection()
  {
    String cycleType = getIntent().getStringExtra("cycleType");
    SharedPreferences title = getSharedPreferences("SHARE_PRE_TITLE", MODE_PRIVATE);
    SharedPreferences.Editor editor = title.edit();
    editor.putString("SHARE_PRE_CIRCLETYPE", cycleType);
    // An empty field is saved as 10, so confirming with no input stores 10 rather than an empty
    // string.
    if (this.valueEdit.getText().length() == 0) {
      editor.putString("SHARE_PRE_CIRCLEDETAILS", Integer.toString(10));
    } else {
      editor.putString("SHARE_PRE_CIRCLEDETAILS", this.valueEdit.getText().toString());
    }
    editor.commit();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.circle_details_every);
    this.prefixLabel = ((TextView)findViewById(R.id.circle_details_every_pre));
    this.typeLabel = ((TextView)findViewById(R.id.circle_details_every_type));
    this.confirmButton = ((Button)findViewById(R.id.circle_details_buttonConfirm));
    this.valueEdit = ((EditText)findViewById(R.id.circle_details_every_value));
    this.titleBar = ((TitleBar)findViewById(R.id.titlebar));
    this.titleBar.setFlags(50);
    this.titleBar.setBackListener(new EveryCycleBackListener(this));
    this.titleBar.setTitle(getString(R.string.cycle_every_title));
    this.titleBar.setPrimaryButton(getString(R.string.confirm_button), this.confirmListener);
    
    // The intent must carry a cycleType extra, because equals is called on it. A type matching
    // none of these branches keeps the layout's own labels.
    String cycleType = getIntent().getStringExtra("cycleType");
    if (cycleType.equals("EVERYDAY")) {
      this.typeLabel.setText(R.string.cycletype_dayname);
    } else if (cycleType.equals("EVERYHOUR")) {
      this.typeLabel.setText(R.string.cycletype_hourname);
    } else if (cycleType.equals("EVERYMINUTE")) {
      this.typeLabel.setText(R.string.cycletype_minutename);
    } else if (cycleType.equals("EVERYSECOND")) {
      this.typeLabel.setText(R.string.cycletype_secondname);
    } else if (cycleType.equals("COUNTDOWN"))
    {
      // Only COUNTDOWN also swaps the prefix label, and it reuses the seconds unit.
      this.prefixLabel.setText(R.string.cycletype_countdown);
      this.typeLabel.setText(R.string.cycletype_secondname);
    }
    SharedPreferences title = getSharedPreferences("SHARE_PRE_TITLE", MODE_PRIVATE);
    String preCycleType = title.getString("SHARE_PRE_CIRCLETYPE", null);
    String preCycleDetails = title.getString("SHARE_PRE_CIRCLEDETAILS", null);
    if ((preCycleType != null) && (preCycleType.equals(cycleType)) && (preCycleDetails != null))
    {
      List<String> cycles = CycleParser.parse(preCycleDetails);
      // Only the first parsed entry is used, because this screen holds a single value.
      String value = cycles.get(0);
      this.valueEdit.setText(value);
    }
    this.confirmButton.setOnClickListener(this.confirmListener);
  }
}
