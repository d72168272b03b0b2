/*
 * Edits a video task that holds one content URI string. setupLayout loads the URI from the first
 * parameter, and onActivityResult replaces it from the returned URI extra. Both then show the
 * video's display name, which showVideoName gets by querying the content resolver. save refuses an
 * empty URI and otherwise writes it as one string.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.widget.Divider;
import com.obtania.widget.TwoLineItem;

public final class VideoEditor extends TaskEditor
{

  private TwoLineItem videoItem;
  String              videoUri;

  View.OnClickListener videoClickListener;

  public VideoEditor( Activity activity )
  {
    super( activity );
    videoClickListener = new VideoClickListener( this );
  }

  private void showVideoName( String uri )
  {
    videoItem.setTitle( activity.getString( R.string.video ) );
    // A null or empty URI clears the summary without running a query.
    if ( uri == null || uri.length() == 0 )
    {
      videoItem.setSummary( "" );
      return;
    }
    ContentResolver cr = activity.getContentResolver();
    // Queries all columns of the given URI and shows the DISPLAY_NAME column of the first row. No
    // rows, or a null cursor, clears the summary, and a non-null cursor is closed after either row
    // outcome.
    Cursor cursor = cr.query( Uri.parse( uri ),
                              null,
                              null,
                              null,
                              null );

    if ( cursor != null )
    {
      int displayNameColumn = cursor.getColumnIndex( Media.DISPLAY_NAME );
      if ( cursor.getCount() != 0 )
      {
        cursor.moveToFirst();
        videoItem.setSummary( cursor.getString( displayNameColumn ) );
      }
      else
      {
        videoItem.setSummary( "" );
      }

      cursor.close();
    }
    else
    {
      videoItem.setSummary( "" );
    }
  }

  @Override
  public final void onActivityResult( int requestCode, int resultCode, Intent data )
  {
    // A missing intent returns at once. A null or empty extra still replaces videoUri before the
    // early return, so save will then refuse.
    if ( data == null )
      return;

    videoUri = data.getStringExtra( "com.obtania.extra.contact.URI" );

    if ( videoUri == null || videoUri.equals( "" ) )
      return;
    showVideoName( videoUri );
    return;
  }

  @Override
  public final void setupLayout( LinearLayout l )
  {
    super.setupLayout( l );

    videoItem = new TwoLineItem( activity );

    // read params
    if ( parameters == null || parameters.size() == 0 )
    {
      showVideoName( null );
    }
    else
    {
      // Keeps the first parameter and shows its name; any further parameters are ignored.
      videoUri = parameters.get( 0 );
      showVideoName( parameters.get( 0 ) );
    }

    videoItem.setOnClickListener( videoClickListener );

    // add view

    l.addView( videoItem );
    divider = new Divider( activity );
    l.addView( divider );
  }

  @Override
  public final boolean save()
  {
    boolean isSuccess = false;

    if ( super.save() == false )
    {
      isSuccess = false;
    }
    else if ( videoUri == null || videoUri.length() == 0 )
    {
      Toast.makeText( activity, R.string.parameters_video_no_content_toast, Toast.LENGTH_SHORT ).show();
      isSuccess = false;
    }
    else
    {
      saveString( videoUri );
      isSuccess = true;
    }

    return isSuccess;
  }
}
