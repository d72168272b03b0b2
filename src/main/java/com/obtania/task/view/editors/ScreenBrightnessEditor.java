/*
 * Edits a screen-brightness task stored as one integer: 0 means mode 1, and any other value is a
 * fixed level in mode 0. setupLayout decodes that value and falls back to the system brightness
 * setting to seed the slider. updateBrightnessVisibility then hides the slider in mode 1. The mode
 * listener object holds this editor and can change brightnessMode, and save encodes the mode and
 * slider back into the single value.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.util.NumberParser;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.ChoiceListener;
import com.obtania.widget.Divider;
import com.obtania.widget.VolumeItem;

public final class ScreenBrightnessEditor extends TaskEditor
{
  int               brightnessMode;

  private ChoiceItem brightnessModeSelector;
  private VolumeItem brightnessBar;
  private Divider    brightnessDivider;

  private int       brightness;

  ChoiceListener    brightnessModeListener;

  public ScreenBrightnessEditor( Activity activity )
  {
    super( activity );

    this.brightnessMode = 0;
    this.brightness = 100; // default brightness

    this.brightnessModeListener = new BrightnessModeListener( this );
  }

  /**
   * Hides the slider and its divider in mode 1 and shows them in every other mode. Needs the views
   * from setupLayout.
   */
  final void updateBrightnessVisibility()
  {
    if ( brightnessMode == 1 )
    {
      brightnessBar.setVisibility( View.GONE );
      brightnessDivider.setVisibility( View.GONE );
    }
    else
    {
      brightnessBar.setVisibility( View.VISIBLE );
      brightnessDivider.setVisibility( View.VISIBLE );
    }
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
    if ( parameters == null || parameters.size() == 0 )
    {
      try
      {
        // With no stored value the slider starts at the current system brightness. If the setting
        // is missing, the default of 100 stays.
        this.brightness = Settings.System.getInt( activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS );
      }
      catch ( Settings.SettingNotFoundException e )
      {
        e.printStackTrace();
      }
    }
    else
    {
      this.brightness = NumberParser.parseInt( parameters.get( 0 ) );

      // A stored 0 is decoded as mode 1, and the system value then only seeds the hidden slider.
      // For example, 0 gives mode 1, and 180 gives mode 0 with the slider at 180.
      if ( this.brightness == 0 )
      {
        this.brightnessMode = 1;
        try
        {
          this.brightness = Settings.System.getInt( activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS );
        }
        catch ( Settings.SettingNotFoundException e )
        {
          e.printStackTrace();
        }
      }
      else
      {
        brightnessMode = 0;
      }
    }

    // initialize UI
    brightnessModeSelector = new ChoiceItem( activity, R.array.screenbright_mode_type, brightnessMode, brightnessModeListener );
    brightnessBar = new VolumeItem( activity );
    brightnessDivider = new Divider( activity );

    // add view
    l.addView( brightnessModeSelector );
    l.addView( new Divider( activity ) );
    l.addView( brightnessBar );
    l.addView( brightnessDivider );

    // showtext
    brightnessModeSelector.setTitle( activity.getString( R.string.screenbright_mode ) );
    brightnessBar.setTitle( activity.getString( R.string.screenbright_brightness ) );

    // 255 matches the 0 to 255 range of the system SCREEN_BRIGHTNESS setting read above.
    brightnessBar.setVolume( 255, brightness );

    updateBrightnessVisibility();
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
      if ( brightnessMode == 1 )
      { // mode 1 is stored as brightness 0
        brightness = 0;
      }
      else
      {
        brightness = brightnessBar.getVolume();
        // A slider at 0 is raised to 1, so mode 0 never saves 0, which setupLayout would read back
        // as mode 1.
        if ( brightness <= 0 )
        {
          brightness = 1;
        }
      }

      saveInt( brightness );
      isSuccess = true;

    }

    return isSuccess;
  }
}
