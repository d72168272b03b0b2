/*
 * Edits a sound-recorder task made of a save directory, an output type index and a duration in
 * seconds. setupLayout loads secondParameter as the path and the first two parameters as type and
 * seconds, then builds the rows. save writes the values back in the same order. The three listener
 * objects receive this editor and use its package-visible fields. refreshSeconds is
 * package-visible for redrawing the duration row. A directory result under request code 1 replaces
 * savePath.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.util.NumberParser;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.TwoLineItem;

import java.util.ArrayList;
import java.util.List;

public final class RecorderEditor extends TaskEditor
{

  private TwoLineItem secondsItem;
  private ChoiceItem  outputTypeSelector;
  private TwoLineItem savePathItem;

  public RecorderEditor( Activity activity )
  {
    super( activity );

    // These defaults, output type 0 and 30 seconds, hold until setupLayout reads parameters.
    this.outputType = 0;
    this.outputTypeListener = new RecorderOutputTypeListener( this );
    this.savePathClickListener = new RecorderSavePathClickListener( this );
    this.seconds = 30;
    this.secondsClickListener = new RecorderSecondsClickListener( this );
  }

  String               savePath;
  int                  outputType;
  ChoiceListener       outputTypeListener;
  View.OnClickListener savePathClickListener;
  int                  seconds;
  View.OnClickListener secondsClickListener;

  private void refreshSavePath()
  {
    savePathItem.setSummary( savePath );
  }

  /**
   * Shows the number followed by the localized unit string, e.g. 30 then the second resource text.
   * Needs secondsItem from setupLayout.
   */
  final void refreshSeconds()
  {
    secondsItem.setSummary( seconds + activity.getString( R.string.second ) );
  }

  @Override
  public final void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    // A cancelled pick, missing data or another request code leaves savePath as it was.
    if ( data != null && resultCode == Activity.RESULT_OK && requestCode == 1 )
    {
      savePath = data.getStringExtra( "com.obtania.extra.directory.DIR" );
      refreshSavePath();
    }
  }

  @Override
  public final void setupLayout( LinearLayout l )
  {
    super.setupLayout( l );

    // read parameters

    if ( !( secondParameter == null || secondParameter.length() == 0 ) )
    {
      savePath = secondParameter;
    }

    // Both numbers are read only when at least two parameters exist, so a one-entry list keeps
    // both defaults.
    if ( !( parameters == null || parameters.size() < 2 ) )
    {
      outputType = NumberParser.parseInt( parameters.get( 0 ), outputType );
      seconds = NumberParser.parseInt( parameters.get( 1 ), seconds );
    }

    savePathItem = new TwoLineItem( activity, savePathClickListener );
    outputTypeSelector = new ChoiceItem( activity, R.array.recorder_type, outputType, outputTypeListener );
    secondsItem = new TwoLineItem( activity, secondsClickListener );

    // add views
    l.addView( savePathItem );
    l.addView( new Divider( activity ) );
    l.addView( outputTypeSelector );
    l.addView( new Divider( activity ) );
    l.addView( secondsItem );
    l.addView( new Divider( activity ) );

    savePathItem.setTitle( activity.getString( R.string.recorder_savepath ) );
    outputTypeSelector.setTitle( activity.getString( R.string.recorder_outputtype ) );
    secondsItem.setTitle( activity.getString( R.string.recorder_outputseconds ) );

    // Both refreshes need the rows built above.
    refreshSavePath();
    refreshSeconds();
  }


  @Override
  public final boolean save()
  {
    boolean isSuccess = false;

    // A missing path shows a toast and stops the save. Otherwise, e.g. type 1 and 45 seconds
    // become ["1","45"], with savePath as the second argument.
    if ( super.save() == false )
    {
      isSuccess = false;
    }
    else if ( savePath == null || savePath.equals( "" ) )
    {
      Toast.makeText( activity,
                      R.string.recorder_toast_unselectpath,
                      Toast.LENGTH_SHORT ).show();
      isSuccess = false;
    }
    else
    {
      // Index 0 is the output type and index 1 the seconds, matching what setupLayout reads.
      List<String> list = new ArrayList<String>();
      list.add( outputType + "" );
      list.add( seconds + "" );
      saveParameters( list, savePath );
      isSuccess = true;
    }

    return isSuccess;

  }
}
