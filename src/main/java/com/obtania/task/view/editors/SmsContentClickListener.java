/*
 * Opens the message text dialog when the SMS content row is clicked. The input is multi-line,
 * auto-corrected and sentence-capitalized, with 4 as the third argument and the owner's content as
 * its seed. The dialog goes into the owner's receiverDialog field, the same field the receiver
 * dialog uses, so it replaces whatever dialog was kept there. Its listener is given this object to
 * reach the owner.
 */
package com.obtania.task.view.editors;

import android.text.InputType;
import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.widget.GroupNameDialog;

final class SmsContentClickListener implements View.OnClickListener
{
  final SmsEditor owner;

  SmsContentClickListener( SmsEditor smsEditor )
  {
    this.owner = smsEditor;
  }

  @Override
  public final void onClick( View v )
  {
    owner.receiverDialog = new GroupNameDialog( owner.activity,
                                                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                                    | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                                                    | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                                                    | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                                                4,
                                                owner.activity.getString( R.string.sms_content ),
                                                owner.content,
                                                new SmsContentSelectListener( this ) );
    owner.receiverDialog.show();
  }
}
