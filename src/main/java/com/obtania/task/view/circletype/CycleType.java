/*
 * Shows a single-choice list of task cycle types and pre-checks the type saved in shared
 * preferences under "SHARE_PRE_CIRCLETYPE". Localized names in itemNames are paired by index with
 * the fixed strings in itemValues, and the saved string is matched against itemValues. The title
 * bar gets a back listener and an introductions button that opens CycleTypeIntroListener's dialog.
 * Item clicks are handed to CycleTypeItemClickListener. A result coming back from a launched
 * screen is passed up: OK also closes this screen, while cancel leaves it open.
 */
package com.obtania.task.view.circletype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.widget.TitleBar;

/*
 * 该类为任务类型的设置界面，为用户提供task类的cycleType选项的UI界面
 */
public class CycleType extends CommonMenu {
	
	private TitleBar titleBar;
	
	/**
	 * Parallel to itemNames: position i in the list, itemValues[i] and itemNames[i] all describe
	 * the same option, so reordering one array without the other would check the wrong row.
	 */
	String[] itemValues;
    private String[] itemNames;
    
	/**
	 * Built during construction with a reference to this activity. The listener only stores it and
	 * uses it on click, and by then onCreate has run.
	 */
	View.OnClickListener introListener = new CycleTypeIntroListener( this );
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// On OK this screen reports OK to its own caller and finishes. On cancel it only records
		// the canceled result and stays on screen; any other result code changes nothing.
		if(RESULT_OK == resultCode)
		{
			setResult( RESULT_OK );
			finish();
		}
		else if(RESULT_CANCELED == resultCode)
		{
			setResult( RESULT_CANCELED );
		}
	}
    
	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
        super.onCreate( savedInstanceState );
        
        this.setContentView( R.layout.circle_type );
        this.titleBar = ( TitleBar ) this.findViewById( R.id.titlebar );
        this.titleBar.setFlags( 50 );
        this.titleBar.setBackListener( new CycleTypeBackListener( this ) );
        this.titleBar.setTitle( this.getString( R.string.cycle_type_title ) );
        this.titleBar.setPrimaryButton( this.getString( R.string.introductions ), this.introListener );
        
        
		// These exact strings are what the saved preference is compared against, so renaming one
		// stops an old saved value from being pre-checked.
		itemValues = new String[]{ "COUNTDOWN", "ONCE", "WEEK" , "EVERYDAY",
	  			"EVERYHOUR", "EVERYMINUTE", "EVERYSECOND", "MONTH",
	  			"DAY" , "HOUR" };

		itemNames = new String[]{
			this.getResources().getString(R.string.cycletype_countdown),
			this.getResources().getString(R.string.cycletype_once),
			this.getResources().getString(R.string.cycletype_week),
			this.getResources().getString(R.string.cycletype_everyday),
			this.getResources().getString(R.string.cycletype_everyhour),
			this.getResources().getString(R.string.cycletype_everyminute),
			this.getResources().getString(R.string.cycletype_everysecond),
			this.getResources().getString(R.string.cycletype_month),
			this.getResources().getString(R.string.cycletype_day),
			this.getResources().getString(R.string.cycletype_hour),
		};

		ListView listView = (ListView)findViewById( R.id.circle_type );
		listView.setAdapter((new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, itemNames)));
		listView.setItemsCanFocus( false );
		listView.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
		
		// Returns null when nothing has been saved yet, and then no row is checked.
		String cycleType = this.getSharedPreferences( "SHARE_PRE_TITLE", MODE_PRIVATE ).getString(
			"SHARE_PRE_CIRCLETYPE", null );
		        if(cycleType!=null)
		      {
		        // Checks each row whose value equals the saved string; for example, a saved "WEEK"
		        // checks row 2. An unknown string checks nothing.
		        for(int i = 0; i < itemValues.length; i++)
		        {
		          if(itemValues[i].equals(cycleType))
		            listView.setItemChecked(i, true);
		        }
		      }
		/* 为类型选择listView设定选项响应方法 */
		listView.setOnItemClickListener( new CycleTypeItemClickListener( this ) );

	}
}
