/*
 * Opens a one-button dialog on click whose body is a new WebView showing the bundled cycle-type
 * introduction page. Its confirm button is wired to IntroDialogCloseListener with this listener
 * and the dialog.
 */
package com.obtania.task.view.circletype;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.keeptime.xtwapp.R;
import com.obtania.widget.ConfirmDialog;

final class CycleTypeIntroListener implements View.OnClickListener 
{
	final CycleType owner;
	
	CycleTypeIntroListener( CycleType owner )
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View paramView) 
	{
		final ConfirmDialog dlg = new ConfirmDialog( this.owner );
		dlg.setTitleText( this.owner.getString( R.string.introductions_cycletype_title ) );
		// Only the confirm button stays visible.
		dlg.hideNegativeButton();
		dlg.setConfirmClickListener( new IntroDialogCloseListener( this, dlg ) );
		
		WebView web = new WebView( this.owner );
		web.getSettings().setDefaultTextEncodingName( "utf-8" );
		// Single-column layout fits the page text to the dialog's width.
		web.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
		web.loadUrl( "file:///android_asset/introductions_cycletype.html" );
		dlg.setBodyView( web );
		
		// Lets the back key dismiss the dialog as well as the confirm button.
		dlg.setCancelable( true );
		dlg.show();
	}
}
