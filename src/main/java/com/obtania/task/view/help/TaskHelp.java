/*
 * Shows the bundled help page in a WebView below a title bar with a back listener and the help
 * title. It sets the title bar flags and then clears one before loading the page.
 */
package com.obtania.task.view.help;

import android.os.Bundle;
import android.webkit.WebView;

import com.keeptime.xtwapp.R;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.widget.TitleBar;

public class TaskHelp extends CommonMenu
{
	private TitleBar titleBar;
	private WebView helpView;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.task_help );
		
		this.titleBar = ( TitleBar ) this.findViewById( R.id.task_help_titlebar );
		this.helpView = (WebView)findViewById(R.id.task_help_body);
		
		this.titleBar.setFlags( 18 );
		this.titleBar.setBackListener( new TaskHelpBackListener( this ) );
		this.titleBar.setTitle( this.getString( R.string.menu_help_title ) );
		this.titleBar.clearFlags( 4 );
		
		// The page's text is read as UTF-8 when the page itself declares no encoding.
		this.helpView.getSettings().setDefaultTextEncodingName( "utf-8" );
		this.helpView.loadUrl( "file:///android_asset/help.htm" );
	}
	
}
