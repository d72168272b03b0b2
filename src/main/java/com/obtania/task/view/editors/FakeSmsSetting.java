/*
 * Edits a fake-SMS task's settings: a type choice, a phone number, the message content, and a
 * status whose list depends on the type. setupLayout loads saved values from TaskEditor's
 * parameters and secondParameter and builds the rows; then updateStatusVisibility shows the status
 * spinner for the current type. Listener objects in separate classes receive this editor and
 * handle clicks and changes. save requires a number and content, then writes type, status and
 * number as a list with the content as the second value.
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
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.GroupNameDialog;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;
import java.util.List;

public final class FakeSmsSetting extends TaskEditor {
  String phoneNumber, content;
  GroupNameDialog senderDialog;
  private ChoiceItem smsTypeSpinner, receiveStatusSpinner, sendStatusSpinner;
  private TwoLineItem receiverItem, contentItem;
  /**
   * Type 0 pairs with receiveStatus and the sender title, and any other type pairs with sendStatus
   * and the receiver title.
   */
  int smsType = 0, receiveStatus = 0, sendStatus = 0;

  public FakeSmsSetting(Activity activity) {
    super(activity);
  }

  ChoiceListener typeListener = new FakeSmsTypeListener(this);

  View.OnClickListener receiverClickListener = new FakeSmsReceiverClickListener(this);

  View.OnClickListener pickContactListener = new FakeSmsPickContactListener(this);

  final void updateReceiverLabel() {
    // Builds "name<number>" and skips empty parts. For example, no contact match for 12345 gives
    // "<12345>".
    String name = ContactLabels.getContactName(activity, phoneNumber);
    String label = "";
    if (name != null) {
      label += name;
    }
    if (phoneNumber != null) {
      label += "<" + phoneNumber + ">";
    }
    receiverItem.setSummary(label);
  }

  static void showPhoneNumberDialog(FakeSmsSetting setting) {
    // The dialog title follows the type. The dialog is kept in senderDialog so that
    // onActivityResult can fill it with a picked contact.
    String title = setting.smsType == 0
        ? setting.activity.getString(R.string.fakesms_sender)
        : setting.activity.getString(R.string.fakesms_receiver);
    setting.senderDialog = new GroupNameDialog(setting.activity, InputType.TYPE_CLASS_PHONE, 1, title, setting.phoneNumber,
        new FakeSmsNumberInputListener(setting), R.drawable.go_add_icon_selector, setting.pickContactListener);
    setting.senderDialog.show();
  }

  final void updateContentLabel() {
    contentItem.setSummary(content);
  }

  View.OnClickListener contentClickListener = new FakeSmsClickListener(this);

  /**
   * One listener instance serves both status spinners.
   */
  ChoiceListener statusListener = new FakeSmsStatusListener(this);

  /**
   * Both spinners stay in the layout, and only their visibility swaps. The number row's title is
   * switched to match.
   */
  final void updateStatusVisibility() {
    if (smsType == 0) {
      sendStatusSpinner.setVisibility(View.GONE);
      receiveStatusSpinner.setVisibility(View.VISIBLE);
      receiverItem.setTitle(activity.getString(R.string.fakesms_sender));
    } else {
      sendStatusSpinner.setVisibility(View.VISIBLE);
      receiveStatusSpinner.setVisibility(View.GONE);
      receiverItem.setTitle(activity.getString(R.string.fakesms_receiver));
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
    // Handles only request code 1 with RESULT_OK and data. The first entry of the returned contact
    // list replaces the dialog text, provided senderDialog has been created and the list is not
    // empty.
    if (data != null && resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1:
          List<String> collection = data.getStringArrayListExtra("com.obtania.extra.contact.CONTACT_LIST");
          if (senderDialog != null && collection != null && collection.size() != 0) {
            senderDialog.setInputText(collection.get(0));
          }
          break;
      }
    }
  }

  @Override
  public final void setupLayout(LinearLayout parent) {
    super.setupLayout(parent);

    // A non-empty secondParameter holds the saved message content.
    if (secondParameter != null && secondParameter.length() != 0) {
      content = secondParameter;
    }

    if (parameters != null && parameters.size() >= 3) {
      // The second saved value lands in whichever status field matches the type. For example,
      // ["1", "2", "12345"] sets sendStatus to 2 and leaves receiveStatus at 0.
      smsType = NumberParser.parseInt(parameters.get(0), smsType);
      if (smsType == 0) {
        receiveStatus = NumberParser.parseInt(parameters.get(1), receiveStatus);
      } else {
        sendStatus = NumberParser.parseInt(parameters.get(1), sendStatus);
      }
      // Stored as it is with no check. save rejects an empty number.
      phoneNumber = parameters.get(2);
    }

    smsTypeSpinner = new ChoiceItem(activity, R.array.fakesms_type, smsType, typeListener);
    receiverItem = new TwoLineItem(activity, receiverClickListener);
    contentItem = new TwoLineItem(activity, contentClickListener);

    receiveStatusSpinner = new ChoiceItem(activity, R.array.fakesms_receive_status, receiveStatus, statusListener);
    sendStatusSpinner = new ChoiceItem(activity, R.array.fakesms_send_status, sendStatus, statusListener);

    parent.addView(smsTypeSpinner);
    parent.addView(new Divider(activity));
    parent.addView(receiverItem);
    parent.addView(new Divider(activity));
    parent.addView(contentItem);
    parent.addView(new Divider(activity));
    parent.addView(receiveStatusSpinner);
    parent.addView(sendStatusSpinner);
    parent.addView(new Divider(activity));

    smsTypeSpinner.setTitle(activity.getString(R.string.fakesms_type));
    // This title is provisional, because updateStatusVisibility below resets it to match the type,
    // so that call must stay after this line.
    receiverItem.setTitle(activity.getString(R.string.fakesms_receiver));
    contentItem.setTitle(activity.getString(R.string.fakesms_content));

    receiveStatusSpinner.setTitle(activity.getString(R.string.fakesms_status));
    sendStatusSpinner.setTitle(activity.getString(R.string.fakesms_status));

    updateReceiverLabel();
    updateContentLabel();
    updateStatusVisibility();
  }

  @Override
  public final boolean save() {
    boolean flag = false;
    if (super.save()) {
      // The checks run in order, number then content, and only the first failure shows a toast.
      // Either failure returns false without saving.
      if (phoneNumber == null || phoneNumber.equals("")) {
        Toast.makeText(activity, R.string.fakesms_toast_unselect_phonenumber, Toast.LENGTH_SHORT).show();
      } else if (content == null || content.equals("")) {
        Toast.makeText(activity, R.string.fakesms_toast_unselect_content, Toast.LENGTH_SHORT).show();
      } else {
        List<String> list = new ArrayList<String>();
        list.add("" + smsType);
        // Only the status for the current type is saved. setupLayout reads it back into the
        // matching field.
        list.add((smsType == 0 ? receiveStatus : sendStatus) + "");
        list.add("" + phoneNumber);

        // The content goes in as the separate second value that setupLayout reads back from
        // secondParameter.
        saveParameters(list, content);

        flag = true;
      }
    }

    return flag;
  }
}
