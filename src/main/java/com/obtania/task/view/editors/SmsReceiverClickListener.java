/*
 * Opens the receiver input dialog when the SMS receiver row is clicked. The input is multi-line
 * text with 3 as the third argument, seeded with the owner's receivers string, and has an add
 * button wired to the owner's contactPickListener. Keeping it in receiverDialog lets
 * SmsEditor.onActivityResult put returned contacts into this dialog.
 */
package com.obtania.task.view.editors;

import android.text.InputType;
import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.widget.GroupNameDialog;

final class SmsReceiverClickListener implements View.OnClickListener
{
  final SmsEditor owner;

  SmsReceiverClickListener( SmsEditor smsEditor )
  {
    this.owner = smsEditor;
  }

  @Override
  public final void onClick( View v )
  {
    owner.receiverDialog = new GroupNameDialog( owner.activity, InputType.TYPE_CLASS_TEXT
                              | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 3,
                                                owner.activity.getString( R.string.sms_receiver ),
                                                owner.receivers,
                                                new SmsReceiverSelectListener( this ),
                                                R.drawable.go_add_icon_selector,
                                                owner.contactPickListener );

    owner.receiverDialog.show();
  }
}
