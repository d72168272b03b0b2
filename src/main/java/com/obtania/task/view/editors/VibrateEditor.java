/*
 * Edits a vibration task made of a mode index and a length in seconds, stored as a two-entry list.
 * setupLayout reads both values only from a parameter list of exactly two entries, builds the mode
 * selector and seconds row, and shows the length. save writes them back in the same order.
 * showSecondsDialog opens the numeric input seeded with vibrateSeconds and keeps it in
 * secondsDialog. updateSeconds lets other classes in the package redraw the row through the
 * private showSeconds.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.util.NumberParser;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.GroupNameDialog;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;
import java.util.List;

public final class VibrateEditor extends TaskEditor
{

  private ChoiceItem  vibrateModeSelector;
  private TwoLineItem secondsItem;

  /**
   * The defaults, mode 0 and 5 seconds, hold until setupLayout reads parameters.
   */
  int               vibrateMode;
  int               vibrateSeconds;

  ChoiceListener       vibrateModeListener;
  View.OnClickListener secondsClickListener;

  GroupNameDialog   secondsDialog;

  public VibrateEditor( Activity activity )
  {
    super( activity );

    vibrateMode = 0;
    vibrateSeconds = 5;

    vibrateModeListener = new VibrateModeListener( this );

    secondsClickListener = new VibrateSecondsClickListener( this );
  }

  // opens the input dialog for the vibration length
  static void showSecondsDialog( VibrateEditor editor )
  {
    editor.secondsDialog = new GroupNameDialog( editor.activity, InputType.TYPE_CLASS_NUMBER, 1,
                                                editor.activity.getString( R.string.vibrate_seconds ),
                                                "" + editor.vibrateSeconds,
                                                new VibrateSecondsInputListener( editor ) );
    editor.secondsDialog.show();
  }

  private void showSeconds( int seconds )
  {
    // A length over 600 seconds only raises a long toast, and the value is still shown.
    // showSeconds never changes vibrateSeconds itself.
    if ( seconds > 600 )
    {
      Toast.makeText( activity, R.string.vibrate_toolong, Toast.LENGTH_LONG )
           .show();
    }
    secondsItem.setSummary( seconds + activity.getString( R.string.second ) );
  }

  static void updateSeconds( VibrateEditor editor, int seconds )
  {
    editor.showSeconds( seconds );
  }

  @Override
  public final void onActivityResult( int requestCode, int resultCode, Intent data )
  {
  }

  @Override
  public final void setupLayout( LinearLayout l )
  {
    super.setupLayout( l );

    // read params
    if ( !( parameters == null || parameters.size() != 2 ) )
    {
      vibrateMode = NumberParser.parseInt( parameters.get( 0 ) );
      vibrateSeconds = NumberParser.parseInt( parameters.get( 1 ) );
    }

    vibrateModeSelector = new ChoiceItem( activity, R.array.vibrate_mode_type, vibrateMode, vibrateModeListener );
    secondsItem = new TwoLineItem( activity );

    // add view
    l.addView( vibrateModeSelector );
    l.addView( new Divider( activity ) );
    l.addView( secondsItem );
    l.addView( new Divider( activity ) );

    secondsItem.setOnClickListener( secondsClickListener );

    // showtext
    vibrateModeSelector.setTitle( activity.getString( R.string.vibrate_mode ) );
    secondsItem.setTitle( activity.getString( R.string.vibrate_seconds ) );
    showSeconds( vibrateSeconds );
  }

  @Override
  public final boolean save()
  {
    boolean isSuccess = false;

    if ( super.save() == false )
    {
      isSuccess = false;
    }
    else
    {
      // Index 0 is the mode and index 1 the seconds, the order setupLayout reads.
      List<String> parameters = new ArrayList<String>();
      parameters.add( vibrateMode + "" );
      parameters.add( vibrateSeconds + "" );
      saveList( parameters );
      isSuccess = true;
    }

    return isSuccess;
  }
}
