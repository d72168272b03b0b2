/*
 * Opens a one-line numeric input dialog when the recorder's duration row is clicked; the dialog is
 * titled with the output-seconds string, seeded with the owner's current seconds, and its listener
 * is given this object to reach the owner.
 */
package com.obtania.task.view.editors;

import android.text.InputType;
import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.widget.GroupNameDialog;

final class RecorderSecondsClickListener implements View.OnClickListener
{
  final RecorderEditor owner;

  RecorderSecondsClickListener( RecorderEditor recorderEditor )
  {
    this.owner = recorderEditor;
  }

  @Override
  public final void onClick( View v )
  {
    new GroupNameDialog( owner.activity, InputType.TYPE_CLASS_NUMBER, 1, 
    		this.owner.activity.getString( R.string.recorder_outputseconds ),
                                               owner.seconds + "",
                                               new RecorderSecondsSelectListener( this ) ).show();
  }
}
