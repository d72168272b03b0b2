/*
 * Edits a fake-phone task's settings: a contact type choice, a phone number, a seconds count and a
 * call-log flag. setupLayout loads saved values from TaskEditor's parameters and secondParameter
 * and builds the rows. Listener objects in separate classes receive this editor and handle the
 * rows' clicks and changes. save writes the three numeric options as a list with the number as the
 * second value. A contact type of 0 hides the number row and leaves the number optional.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.timedo.alarm.ContactLabels;
import com.obtania.util.NumberParser;
import com.obtania.widget.BooleanChoiceListener;
import com.obtania.widget.BooleanItem;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.GroupNameDialog;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;
import java.util.List;

public final class FakePhoneSetting extends TaskEditor {
  private TwoLineItem secondsItem;
  private ChoiceItem contactTypeSpinner;
  private BooleanItem callLogItem;
  TwoLineItem numberItem;
  Divider numberDivider;
  String number;
  GroupNameDialog numberDialog;
  int contactType = 0, seconds = 30;
  boolean addToCallLog = true;

  public FakePhoneSetting(Activity activity) {
    super(activity);
  }

  ChoiceListener contactTypeListener = new FakePhoneContactTypeListener(this);

  View.OnClickListener numberClickListener = new FakePhoneNumberClickListener(this);

  /**
   * hideDetails and showDetails toggle the number row together with its divider, so no stray
   * divider is left when the row is gone.
   */
  final void hideDetails() {
    numberItem.setVisibility(View.GONE);
    numberDivider.setVisibility(View.GONE);
  }

  View.OnClickListener secondsClickListener = new FakePhoneSecondsClickListener(this);

  View.OnClickListener pickContactListener = new FakePhonePickContactListener(this);

  final void updateSecondsLabel() {
    // Concatenates the count and the R.string.second text with no separator between them.
    secondsItem.setSummary(seconds + activity.getString(R.string.second));
  }

  static void showDetails(FakePhoneSetting setting) {
    setting.numberItem.setVisibility(View.VISIBLE);
    setting.numberDivider.setVisibility(View.VISIBLE);
  }

  /**
   * Builds "name<number>" and drops the name part when no contact matches. For example, no match
   * for 12345 gives "<12345>", and a null number adds no bracket part.
   */
  final void updateNumberLabel() {
    String name = ContactLabels.getContactName(activity, number),
        label = name == null ? "" : "" + name;
    if (number != null) {
      label += "<" + number + ">";
    }

    numberItem.setSummary(label);
  }

  static void showNumberDialog(FakePhoneSetting setting) {
    // The dialog is kept in numberDialog so that onActivityResult can later put a picked contact's
    // number into it.
    setting.numberDialog = new GroupNameDialog(setting.activity, InputType.TYPE_CLASS_PHONE, 1,
        setting.activity.getString(R.string.fakephone_number), setting.number,
        new FakePhoneNumberInputListener(setting), R.drawable.go_add_icon_selector, setting.pickContactListener);
    setting.numberDialog.show();
  }

  static void showSecondsDialog(FakePhoneSetting setting) {
    new GroupNameDialog(setting.activity, InputType.TYPE_CLASS_NUMBER, 1,
        setting.activity.getString(R.string.fakephone_seconds),
        "" + setting.seconds, new FakePhoneSecondsInputListener(setting)).show();
  }

  BooleanChoiceListener callLogListener = new FakePhoneCallLogListener(this);

  @Override
  public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
    // Only request code 1 with RESULT_OK and data is handled. The first entry of the contact list
    // goes into the dialog, but only after showNumberDialog has created the dialog and only if the
    // list is non-empty.
    if (data != null && resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1:
          List<String> collection = data.getStringArrayListExtra("com.obtania.extra.contact.CONTACT_LIST");
          if (numberDialog != null && collection != null && collection.size() != 0) {
            numberDialog.setInputText(collection.get(0));
          }
          break;
      }
    }
  }

  @Override
  public final void setupLayout(LinearLayout parent) {
    super.setupLayout(parent);
    // A non-empty secondParameter holds the saved number; otherwise number stays null.
    if (secondParameter != null && secondParameter.length() != 0) {
      number = secondParameter;
    }

    // Saved options are read only when at least three exist, and each call gets the current
    // default as its second argument. For example, ["1", "45", "0"] gives type 1, 45 seconds and
    // no call-log entry.
    if (parameters != null && parameters.size() >= 3) {
      contactType = NumberParser.parseInt(parameters.get(0), contactType);
      seconds = NumberParser.parseInt(parameters.get(1), seconds);
      addToCallLog = NumberParser.parseInt(parameters.get(2), addToCallLog ? 1: 0) == 1;
    }

    contactTypeSpinner = new ChoiceItem(activity, R.array.fakephone_contacts_type, contactType, contactTypeListener);
    numberItem = new TwoLineItem(activity, numberClickListener);
    numberDivider = new Divider(activity);

    secondsItem = new TwoLineItem(activity, secondsClickListener);
    callLogItem = new BooleanItem(activity, callLogListener);

    parent.addView(contactTypeSpinner);
    parent.addView(new Divider(activity));
    parent.addView(numberItem);
    parent.addView(numberDivider);
    parent.addView(secondsItem);
    parent.addView(new Divider(activity));
    parent.addView(callLogItem);
    parent.addView(new Divider(activity));

    contactTypeSpinner.setTitle(activity.getString(R.string.fakephone_contact_type));
    numberItem.setTitle(activity.getString(R.string.fakephone_number));
    secondsItem.setTitle(activity.getString(R.string.fakephone_seconds));
    callLogItem.setTitle(activity.getString(R.string.fakephone_addtocalllog));

    updateNumberLabel();
    updateSecondsLabel();
    callLogItem.setChecked(addToCallLog);

    if (contactType == 0) {
      hideDetails();
    }
  }

  @Override
  public final boolean save() {
    boolean flag = false;
    if (super.save()) {
      // Returns false without saving when the type needs a number but none is set, for example
      // type 1 with number null or "".
      if (contactType != 0 && (number == null || number.equals(""))) {
        Toast.makeText(activity, R.string.fakephone_toast_unselect_phonenumber, Toast.LENGTH_SHORT).show();
      } else {
        // The order must match the parsing in setupLayout: type, seconds, call log flag.
        List<String> list = new ArrayList<>();
        list.add("" + contactType);
        list.add("" + seconds);
        list.add(addToCallLog ? "1" : "0");

        // The number goes in as the separate second value, which setupLayout reads back from
        // secondParameter.
        saveParameters(list, number);

        flag = true;
      }
    }

    return flag;
  }
}
