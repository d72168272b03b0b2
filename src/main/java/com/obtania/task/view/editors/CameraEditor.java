/*
 * Edits a camera task made of a save directory plus flash mode, camera type, shot count and
 * interval indexes. setupLayout reads secondParameter as the path and a list of at least four
 * parameters as the numbers, then builds one selector row per number. save writes the same four
 * numbers in the same order, together with the path. Each ChoiceItem reports changes through its
 * listener object, which holds this editor. A directory returned to onActivityResult with request
 * code 1 and RESULT_OK replaces savePath and refreshes its row.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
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

public final class CameraEditor extends TaskEditor
{
  private TwoLineItem  savePathItem;
  private ChoiceItem   flashSelector;
  private ChoiceItem   cameraTypeSelector;
  private Divider      cameraTypeDivider;
  private ChoiceItem   timesSelector;
  private ChoiceItem   intervalSelector;

  View.OnClickListener savePathClickListener;
  ChoiceListener       flashListener;
  ChoiceListener       cameraTypeListener;
  ChoiceListener       timesListener;
  ChoiceListener       intervalListener;

  /**
   * Null until it is set from secondParameter or from a directory result. save stops with a toast
   * while it is null or empty.
   */
  String               savePath;
  int                  flashMode;
  int                  cameraType;
  /**
   * times and interval are not set in the constructor, so they start at 0 unless parameters supply
   * them.
   */
  int                  times;
  int                  interval;

  public CameraEditor( Activity activity )
  {
    super( activity );

    this.savePathClickListener = new CameraSavePathClickListener( this );

    this.flashMode = 0;
    this.cameraType = 0;

    this.flashListener = new FlashModeListener( this );
    this.cameraTypeListener = new CameraTypeListener( this );
    this.timesListener = new TimesListener( this );
    this.intervalListener = new IntervalListener( this );
  }

  /**
   * Needs savePathItem, which is created in setupLayout; earlier calls would hit a null field.
   */
  private void refreshSavePath()
  {
    savePathItem.setSummary( savePath );
  }

  @Override
  public final void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    // All three checks must pass. A cancelled pick, missing data or another request code leaves
    // savePath untouched.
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

    // The numbers are read only when at least four parameters exist. A list of three keeps all
    // four fields at their defaults, not just the missing one.
    if ( !( parameters == null || parameters.size() < 4 ) )
    {
      flashMode = NumberParser.parseInt( parameters.get( 0 ), flashMode );

      // camera target
      cameraType = NumberParser.parseInt( parameters.get( 1 ), cameraType );

      times = NumberParser.parseInt( parameters.get( 2 ), times );
      interval = NumberParser.parseInt( parameters.get( 3 ), interval );
    }

    savePathItem = new TwoLineItem( activity, savePathClickListener );
    flashSelector = new ChoiceItem( activity, R.array.camera_flash_type, flashMode, flashListener );
    cameraTypeSelector = new ChoiceItem( activity, R.array.camera_type, cameraType, cameraTypeListener );
    // This divider is kept in a field, unlike the others, so it can be hidden along with its
    // selector below.
    cameraTypeDivider = new Divider( activity );
    timesSelector = new ChoiceItem( activity, R.array.camera_times, times, timesListener );
    intervalSelector = new ChoiceItem( activity, R.array.camera_interval, interval, intervalListener );

    // add views
    l.addView( savePathItem );
    l.addView( new Divider( activity ) );
    l.addView( flashSelector );
    l.addView( new Divider( activity ) );
    l.addView( cameraTypeSelector );
    l.addView( cameraTypeDivider );
    l.addView( timesSelector );
    l.addView( new Divider( activity ) );
    l.addView( intervalSelector );
    l.addView( new Divider( activity ) );

    savePathItem.setTitle( activity.getString( R.string.camera_savepath ) );
    flashSelector.setTitle( activity.getString( R.string.camera_flash_path ) );
    cameraTypeSelector.setTitle( activity.getString( R.string.camera_type ) );
    timesSelector.setTitle( activity.getString( R.string.camera_times ) );
    intervalSelector.setTitle( activity.getString( R.string.camera_intervalseconds ) );

    // Shows the path loaded above, or whatever savePath holds if none was loaded.
    refreshSavePath();

    // before Gingerbread or with fewer than two cameras, hide the camera type
    // option
    if ( Build.VERSION.SDK_INT < 9 || Camera.getNumberOfCameras() < 2 )
    {
      cameraTypeSelector.setVisibility( View.GONE );
      cameraTypeDivider.setVisibility( View.GONE );
    }
  }

  @Override
  public final boolean save()
  {
    boolean isSuccess = false;

    // A missing path shows a toast and returns false without writing anything. Otherwise the
    // values are stored as decimal strings, e.g. flash 1, camera 0, times 3 and interval 2 give
    // ["1","0","3","2"], with savePath passed alongside.
    if ( super.save() == false )
    {
      isSuccess = false;
    }
    else if ( savePath == null || savePath.equals( "" ) )
    {
      Toast.makeText( activity, R.string.camera_toast_unselectpath, Toast.LENGTH_SHORT ).show();
      isSuccess = false;
    }
    else
    {
      // This order must match the indexes read in setupLayout: 0 flash, 1 camera type, 2 times, 3
      // interval.
      List<String> list = new ArrayList<String>();
      list.add( flashMode + "" );
      list.add( cameraType + "" );
      list.add( times + "" );
      list.add( interval + "" );
      saveParameters( list, savePath );
      isSuccess = true;
    }

    return isSuccess;

  }
}
