/*
 * Edits a phone-call task made of a phone number and a call mode index. setupLayout reads them
 * from the inherited parameters and secondParameter, builds the rows and fills them, and save
 * writes them back. Clicks on the phone row go to phoneClickListener. showPhoneDialog builds a
 * GroupNameDialog seeded with phoneNumber, whose add button uses contactClickListener. A contact
 * list returned to onActivityResult fills that open dialog's input with the first entry. The
 * listener objects are given this editor at construction and reach its package-visible fields.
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

import java.util.List;

public final class CallPhoneEditor extends TaskEditor
{
  private TwoLineItem phoneItem;
  private ChoiceItem  callModeSpinner;
  /**
   * Null until setupLayout reads parameters index 0. Like the dialog, mode and listeners below it
   * is package-visible, which lets the listener classes built with this editor reach it.
   */
  String phoneNumber;
  GroupNameDialog contactDialog;
  /**
   * Index into R.array.call_mode_type. It starts at 0, is overwritten only when secondParameter
   * holds text, and save stores it back as a decimal string.
   */
  int callMode;
  ChoiceListener callModeListener;

  View.OnClickListener phoneClickListener;
  View.OnClickListener contactClickListener;

  public CallPhoneEditor( Activity activity )
  {
    super( activity );
    this.callMode = 0;
    this.callModeListener = new CallModeChangeListener( this );
    this.phoneClickListener = new PhoneClickListener( this );
    this.contactClickListener = new ContactPickListener( this );
  }

  // opens the phone number input dialog, with a button to pick a contact
  static void showPhoneDialog( CallPhoneEditor editor )
  {
    // The input takes phone digits and is seeded with the current number, which may be null. The
    // trailing drawable and contactClickListener add a contact-pick button. The dialog is kept in
    // contactDialog so onActivityResult can write into it later.
    editor.contactDialog = new GroupNameDialog( editor.activity, InputType.TYPE_CLASS_PHONE, 1,
                                                editor.activity.getString( R.string.phonenum ),
                                                editor.phoneNumber,
                                                new PhoneNumberInputListener( editor ),
                                                R.drawable.go_add_icon_selector,
                                                editor.contactClickListener );
    editor.contactDialog.show();
  }

  /**
   * Builds the summary as the contact name followed by the number in angle brackets, e.g. name Ann
   * and number 555 give Ann<555>. With no name found only <555> remains.
   */
  final void refreshPhoneItem( String number )
  {
    phoneItem.setTitle( activity.getString( R.string.phonenum ) );
    String labelString = "";
    String numberName = ContactLabels.getContactName( activity, number );
    if ( numberName != null )
    {
      labelString += numberName;
    }
    if ( number != null )
    {
      labelString += ( "<" + number + ">" );
    }
    phoneItem.setSummary( labelString );
  }

  @Override
  public final void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    // Only the first returned entry is used. An empty or missing list leaves the dialog text
    // unchanged, and with no dialog created the result is ignored.
    List<String> idList = data.getStringArrayListExtra( "com.obtania.extra.contact.CONTACT_LIST" );

    if ( contactDialog != null )
    {
      if ( idList == null || idList.size() == 0 )
        return;
      contactDialog.setInputText( idList.get( 0 ) );
    }

  }

  @Override
  public final void setupLayout( LinearLayout l )
  {
    super.setupLayout( l );

    // read parameters
    if ( parameters == null || parameters.size() == 0 )
    {
      phoneNumber = null;
    }
    else
    {
      phoneNumber = parameters.get( 0 );
    }

    // A missing or empty second parameter keeps callMode at its current value, 0 for a fresh
    // editor.
    if ( !( secondParameter == null || secondParameter.length() == 0 ) )
    {
      callMode = NumberParser.parseInt( secondParameter );
    }

    phoneItem = new TwoLineItem( activity );

    phoneItem.setOnClickListener( phoneClickListener );

    callModeSpinner = new ChoiceItem( activity, R.array.call_mode_type, callMode, callModeListener );

    // add views
    l.addView( phoneItem );
    l.addView( new Divider( activity ) );
    l.addView( callModeSpinner );
    l.addView( new Divider( activity ) );

    // Needs phoneItem, which is created above; before setupLayout that field is null.
    refreshPhoneItem( phoneNumber );
    callModeSpinner.setTitle( activity.getString( R.string.callphone_callmode ) );
  }

  @Override
  public final boolean save()
  {
    boolean isSuccess = false;
    // Base validation runs first, and an empty number shows a toast without saving anything. On
    // success the number goes to saveString and the mode to saveSecondParameter as text, e.g. mode
    // 2 becomes "2", which setupLayout parses back.
    if ( super.save() == false )
    {
      isSuccess = false;
    }
    else if ( phoneNumber == null || phoneNumber.length() == 0 )
    {
      Toast.makeText( activity, R.string.parameters_phone_no_number_toast, Toast.LENGTH_SHORT ).show();
      isSuccess = false;
    }
    else
    {
      saveString( phoneNumber );
      saveSecondParameter( Integer.toString( callMode ) );
      isSuccess = true;
    }

    return isSuccess;
  }
}
