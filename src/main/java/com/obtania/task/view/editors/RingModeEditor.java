/*
 * Edits a ring-mode task stored as one choice index. setupLayout reads the index from the first
 * parameter and builds a selector for it, and save writes the selector's current index through
 * saveInt. The selector gets no listener, so the choice is read straight from the widget at save
 * time. setupLayout must therefore run before save.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.widget.ChoiceItem;
import com.obtania.widget.Divider;

public final class RingModeEditor extends TaskEditor
{
  private ChoiceItem  modeSelector;

  public RingModeEditor( Activity activity )
  {
    super( activity );
  }

  @Override
  public final void onActivityResult( int requestCode, int resultCode, Intent data )
  {
  }

  @Override
  public final void setupLayout( LinearLayout l )
  {
    super.setupLayout( l );

    // read parameters

    int ringMode = 0;

    if ( !( parameters == null || parameters.size() <= 0 ) )
    {
      try
      {
        // A non-numeric first parameter falls back to mode 0 instead of failing the layout.
        ringMode = Integer.parseInt( parameters.get( 0 ) );
      }
      catch ( Exception e )
      {
        ringMode = 0;
      }
    }

    modeSelector = new ChoiceItem( activity, R.array.ring_mode_type, ringMode, null );

    // add views
    l.addView( modeSelector );
    l.addView( new Divider( activity ) );

    modeSelector.setTitle( activity.getString( R.string.ring_mode ) );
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
      int modeId = modeSelector.getSelectedIndex();
      saveInt( modeId );
      isSuccess = true;
    }

    return isSuccess;

  }
}
