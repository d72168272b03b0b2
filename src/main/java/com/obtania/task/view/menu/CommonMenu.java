/*
 * Base activity for the task screens, supplying a shared options menu and analytics lifecycle
 * calls. onCreateOptionsMenu adds six items with ids 0 to 5, and onOptionsItemSelected dispatches
 * on those same ids: share through a chooser, settings, help, about, feedback and log. The about
 * item reads this app's version name and checks whether any installed activity can open a market
 * link for the package. If one can, the dialog adds a rate button; otherwise it only offers
 * dismiss. onPause and onResume each make one call into the com.umeng.a.a class.
 */
package com.obtania.task.view.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.keeptime.xtwapp.R;
import com.obtania.task.view.TaskLog;
import com.obtania.task.view.TimerAndroidConfig;
import com.obtania.task.view.help.TaskHelp;
import com.obtania.widget.ConfirmDialog;
import com.umeng.fb.b_2;

import java.util.List;

public class CommonMenu extends Activity
{
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}
	
	@Override
    public boolean onCreateOptionsMenu( Menu menu ) 
	{
		// Item ids double as the cases in onOptionsItemSelected, so changing an id here means
		// changing the matching case.
		menu.add( Menu.NONE, 0, 0, R.string.menu_share ).setIcon( android.R.drawable.ic_menu_share );
		menu.add( Menu.NONE, 1, 1, R.string.menu_config ).setIcon( android.R.drawable.ic_menu_preferences );
		menu.add( Menu.NONE, 2, 2, R.string.menu_help ).setIcon( android.R.drawable.ic_menu_help );
		menu.add( Menu.NONE, 3, 3, R.string.menu_about ).setIcon( android.R.drawable.ic_menu_info_details );
		menu.add( Menu.NONE, 4, 4, R.string.menu_feedback ).setIcon( android.R.drawable.ic_menu_revert );
		menu.add( Menu.NONE, 5, 5, R.string.menu_log ).setIcon( R.drawable.ic_menu_show_list );
        
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) 
    {
		Intent intent;
		
       // An id with no case does nothing but still returns true below.
       switch ( item.getItemId()) 
       {
       case 0:
    	   Intent shareIntent = new Intent( Intent.ACTION_SEND );
    	   shareIntent.setType( "text/plain" );
    	   shareIntent.putExtra( Intent.EXTRA_SUBJECT, this.getString( R.string.menu_share_subject ) );
    	   shareIntent.putExtra( Intent.EXTRA_TEXT, this.getString( R.string.menu_share_text ) );
    	   shareIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    	   startActivity( Intent.createChooser( shareIntent, this.getString( R.string.menu_share_title ) ) );
    	   break;
       
       case 1:
    	   intent = new Intent();
    	   intent.setClass( this, TimerAndroidConfig.class );
    	   this.startActivity(intent);
    	   break;
    	   
       case 2:
    	   startActivity(new Intent(this, TaskHelp.class));
    	   break;
    	   
       case 3:
    	   
    	   String versionName;
    	   String packageName;
    	   boolean isMarketing=false;
    	   
    	   try {
    		   // If this package cannot be found, fixed fallback values are used so the dialog
    		   // text and market link can still be built.
    		   versionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_INSTRUMENTATION).versionName;
    		   packageName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_INSTRUMENTATION).packageName;
    	  } catch (PackageManager.NameNotFoundException e) {
    		   versionName = "1.0.0";
    		   packageName = "com.obtania.timedo";
    		   e.printStackTrace();
    	  }
    	  
    	  
    	  Intent rateIntent = new Intent(android.content.Intent.ACTION_VIEW);
    	  // The market link points at this app's package id.
    	  Uri rateUri = Uri.parse("market://details?id=" + packageName);
    	  rateIntent.setData(rateUri);
    	  
    	  // The list is empty when no installed app handles market links, and then the plain about
    	  // dialog is shown instead.
    	  List<ResolveInfo> marketAppInfos = getPackageManager().queryIntentActivities(rateIntent, 0);
    	  if(marketAppInfos.size() > 0) isMarketing=true;
    	  else isMarketing=false;
   
    	  if(isMarketing)
    	  {
    	   final ConfirmDialog cdlg = new ConfirmDialog( this );
    	   cdlg.setTitleText( this.getString( R.string.menu_about ) );
    	   // The version name is appended directly after the about text.
    	   cdlg.setContentText( this.getString( R.string.menu_about_content ) + versionName );
    	   cdlg.setPositiveButton(this.getString( R.string.confirm_button ), new AboutDismissListener( this, cdlg ) )  ;  
    	   
    	   
    	   // The negative button becomes the rate button. RateForUsListener gets the market intent
    	   // and the dialog.
    	   cdlg.setNegativeButton( this.getString( R.string.menu_rateforus ), new RateForUsListener( this, rateIntent, cdlg ) );

    	   cdlg.setCancelable( true );
    	   
    	   cdlg.show();
    	  
    	  } 
    	  else
    	  {
    	  
    	   final ConfirmDialog cdlg = new ConfirmDialog(this);
    	   // Without a store app, the dialog uses the app name as its title and keeps only the
    	   // confirm button.
    	   cdlg.setTitleText( this.getString( R.string.app_name ) );
    	   cdlg.setContentText( this.getString( R.string.menu_about_content ) + versionName );
    	   cdlg.setPositiveButton( this.getString( R.string.confirm_button ), new AppInfoDismissListener( this, cdlg ) );
    	   cdlg.hideNegativeButton();
    	   cdlg.setCancelable( true );
    	   cdlg.show();
    	  }
    	  
		  
    	   break;
    	   
       case 4:
    	   
    	   b_2.b();
    	   b_2.a( this );    	   
    	   break;
    	   
       case 5:
    	   
    	   startActivity(new Intent(this, TaskLog.class));
    	   break;
    	   
       }
       // Reports every selection as handled, including ids with no case.
       return true;
   }
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the call in onResume. Subclasses that override either method must call super
		// to keep both calls.
		com.umeng.a.a.a( this );
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.a.b( this );
	}
	
	@Override
	protected void onStart() {
		// Adds nothing beyond the superclass call.
		super.onStart();
	}
	
	@Override
	protected void onStop()	{
		super.onStop();
	}
	
}
