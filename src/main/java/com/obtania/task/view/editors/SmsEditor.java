/*
 * Edits an SMS task made of a receiver list plus message text. Receivers are held as one string:
 * parseReceivers splits it on spaces and hands the result to CycleParser, and joinReceivers turns
 * a list back into a comma-separated string. setupLayout builds the receiver and content rows and
 * loads parameters and secondParameter into them. The click listener objects open input dialogs
 * kept in receiverDialog, and a contact result under request code 1 fills that dialog. save checks
 * both fields and writes the parsed receivers with the content.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.timedo.alarm.ContactLabels;
import com.obtania.task.toast.CycleParser;
import com.obtania.widget.Divider;
import com.obtania.widget.GroupNameDialog;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;
import java.util.List;

public final class SmsEditor extends TaskEditor
{
  TwoLineItem       contentItem;
  private TwoLineItem receiverItem;

  GroupNameDialog   receiverDialog;
  /**
   * Stays null when there are no parameters; save then shows the no-receiver toast.
   */
  String            receivers;
  String            content;

  View.OnClickListener receiverClickListener;
  View.OnClickListener contactPickListener;
  View.OnClickListener contentClickListener;

  public SmsEditor( Activity activity )
  {
    super( activity );

    receiverClickListener = new SmsReceiverClickListener( this );
    contactPickListener = new SmsContactPickListener( this );
    contentClickListener = new SmsContentClickListener( this );
  }

  /**
   * Concatenates entries with commas and no spaces, e.g. entries 111 and 222 give 111,222. A null
   * or empty list gives an empty string.
   */
  private static String joinReceivers( List<String> receivers )
  {
    String receiverList = "";
    if ( receivers == null || receivers.size() == 0 )
    {
      return receiverList;
    }
    for ( int i = 0; i < receivers.size(); i++ )
    {
      receiverList += ( "" + receivers.get( i ) );
      if ( i != ( receivers.size() - 1 ) )
        receiverList += ",";
    }
    return receiverList;
  }

  // turns full-width commas into plain ones and rebuilds the receiver list
  static String normalizeReceivers( String receivers )
  {
    return joinReceivers( parseReceivers( receivers != null && !receivers.equals( "" )
        ? receivers.replace( "\uff0c", "," ) : receivers ) );
  }

  /**
   * Shows one line per parsed entry: the contact name if one is found, followed by the entry in
   * angle brackets. For example, Ann<111>, then a newline and <222>. An empty or null result
   * clears the summary.
   */
  final void refreshReceivers( String receivers )
  {
    receiverItem.setTitle( activity.getString( R.string.sms_receiver ) );
    List<String> receiverList = SmsEditor.parseReceivers( receivers );
    if ( receiverList == null || receiverList.size() == 0 )
    {
      receiverItem.setSummary( null );
      return;
    }
    String receiverString = "";
    for ( int i = 0; i < receiverList.size(); i++ )
    {
      String labelString = ContactLabels.getContactName( activity, receiverList.get( i ) );
      if ( i != 0 )
        receiverString += "\n";
      if ( labelString != null && !labelString.equals( "" ) )
        receiverString += labelString;
      receiverString += "<" + receiverList.get( i ) + ">";
    }

    receiverItem.setSummary( receiverString );
  }

  private void refreshContent( String content )
  {
    contentItem.setTitle( activity.getString( R.string.sms_content ) );
    contentItem.setSummary( content );
  }

  static ArrayList<String> parseReceivers( String receivers )
  {
    if ( receivers == null || receivers.equals( "" ) )
    {
      return null;
    }
    // Splits on spaces and drops empty pieces. CycleParser.parse then receives the list's
    // toString form, e.g. "[1,2, 3]". Null or "" returns null before this.
    String[] nums = receivers.split( " " );
    ArrayList<String> receiverList = new ArrayList<String>();
    if ( receivers.length() > 0 )
    {
      for ( int i = 0; i < nums.length; i++ )
      {
        if ( nums[i].length() != 0 )
          receiverList.add( nums[i] );
      }
    }
    return CycleParser.parse( receiverList.toString() );
  }

  @Override
  public final void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    // Only request code 1 with a receiver dialog present is handled. The returned list replaces
    // the dialog's text as one comma-joined string.
    if ( receiverDialog == null || requestCode != 1 )
    {
      return;
    }
    ArrayList<String> receivers = data.getStringArrayListExtra( "com.obtania.extra.contact.CONTACT_LIST" );
    receiverDialog.setInputText( joinReceivers( receivers ) );
  }

  @Override
  public final void setupLayout( LinearLayout l )
  {
    super.setupLayout( l );

    receiverItem = new TwoLineItem( activity );
    contentItem = new TwoLineItem( activity );

    receiverItem.setOnClickListener( receiverClickListener );
    contentItem.setOnClickListener( contentClickListener );

    // add views

    l.addView( receiverItem );
    divider = new Divider( activity );
    l.addView( divider );

    l.addView( contentItem );
    divider = new Divider( activity );
    l.addView( divider );

    // read parameters
    if ( parameters != null && parameters.size() > 0 )
    {
      receivers = joinReceivers( parameters );
      refreshReceivers( receivers );
    }
    else
      refreshReceivers( "" );

    // A null secondParameter leaves content null, so save refuses until text is set, even though
    // the row shows an empty summary.
    if ( secondParameter != null )
    {
      content = secondParameter;
      refreshContent( content );
    }
    else
      refreshContent( "" );
  }

  @Override
  public final boolean save()
  {
    // Checks run in order: base validation, then receivers, then content, with a toast and false
    // at the first failure. The receivers string is parsed into a list again for saveParameters,
    // with content as the second argument.
    if ( super.save() == false )
      return false;
    if ( receivers == null || receivers.length() == 0 )
    {
      Toast.makeText( activity, R.string.parameters_sms_no_receiver_toast, Toast.LENGTH_SHORT ).show();
      return false;
    }
    else if ( content == null || content.length() == 0 )
    {
      Toast.makeText( activity, R.string.parameters_sms_no_content_toast, Toast.LENGTH_SHORT ).show();
      return false;
    }

    saveParameters( parseReceivers( receivers ), content );
    return true;
  }
}
