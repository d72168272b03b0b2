/*
 * Shows every ExceptionFlag as a multiple-choice list and pre-checks those stored in the saved
 * long "SHARE_PRE_EXCEPTION". onCreate wires the back, select-all, reset and confirm listeners. It
 * then builds labels and flagValues in enum order, so list position i matches
 * ExceptionFlag.values()[i], and installs the adapter in multiple-choice mode before applying
 * saved flags. The static helpers setAllChecked and getCheckedPositions act on an owner's listView
 * for those listeners. They need onCreate to have assigned that field first.
 */
package com.obtania.task.view.exception;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TaskException extends CommonMenu 
{
	private TitleBar titleBar;
	
	private String[] labels;
	/**
	 * Boxed masks indexed by list position, read by applySavedFlags.
	 */
	Long[] flagValues;
	
	ListView listView;
	
	private Button confirmButton;
	
	private void applySavedFlags()
	{
		// Defaults to 0 when nothing is saved. Every mask is nonzero, so no row is checked then.
		long flag = this.getSharedPreferences( "SHARE_PRE_TITLE", MODE_PRIVATE ).getLong( "SHARE_PRE_EXCEPTION", 0 );
		
		for ( int i = 0; i < this.flagValues.length; i++ )
		{
			// A row is checked when all bits of its mask are set in the saved value. For example,
			// a saved 17 (16 + 1) checks CALLING_ON and AIRPLANE_MODE_ON.
			if ( ( this.flagValues[ i ] & flag ) == this.flagValues[ i ] )
			{
				this.listView.setItemChecked( i, true );
			}
		}
	}
	
	/* 将列表中所有选项设为选中或取消选中 */
	static void setAllChecked( TaskException owner, boolean checked )
	{
		// Covers every row the adapter supplies.
		long count = owner.listView.getCount();
		for ( int i = 0; i < count; i++ )
		{
			owner.listView.setItemChecked( i, checked );
		}
	}
	
	/* 返回所有被选中选项的位置 */
	static long[] getCheckedPositions( TaskException owner )
	{
		// Sized for the worst case, where every row is checked.
		long[] positions = new long[ owner.listView.getCount() ];
		int checkedCount = 0;
		for ( int i = 0; i < owner.listView.getCount(); i++ )
		{
			if ( owner.listView.isItemChecked( i ) )
			{
				positions[ checkedCount ] = i;
				checkedCount++;
			}
		}
		
		long[] result;
		// If every row is checked, the buffer is exactly full and is returned as is. Otherwise the
		// filled prefix is copied, for example 20 rows with 3 checked give a length-3 array, and
		// none checked gives an empty array.
		if ( checkedCount == owner.listView.getCount() )
		{
			result = positions;
		}
		else
		{
			result = new long[ checkedCount ];
			System.arraycopy( positions, 0, result, 0, checkedCount );
		}
		return result;
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		
        this.setContentView( R.layout.task_exception );
        this.titleBar = ( TitleBar ) this.findViewById( R.id.titlebar );
        this.listView = ( ListView ) findViewById( R.id.task_exception_list );
        this.confirmButton = ( Button ) this.findViewById( R.id.task_exception_buttonConfirm );
        this.titleBar.setFlags( 112 );
        this.titleBar.setBackListener( new TaskExceptionBackListener( this ) );
        this.titleBar.setPrimaryButton( this.getString( R.string.select_all ), new SelectAllListener( this ) );
        this.titleBar.setSecondaryButton( this.getString( R.string.reset ), new ResetListener( this ) );
        this.confirmButton.setOnClickListener( new ConfirmListener( this ) );
        
		List<Long> flagValue = new ArrayList<Long>();
		List<String> title = new ArrayList<String>();
		
		for ( ExceptionFlag eFlag : ExceptionFlag.values() )
		{
			flagValue.add( eFlag.getFlag() );
			title.add( this.getString( eFlag.getLabelRes() ) );
		}
		
		this.labels = title.toArray( new String[ title.size() ] );
        this.flagValues = flagValue.toArray( new Long[ flagValue.size() ] );
        
		this.listView.setAdapter( ( new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, this.labels ) ) );
		this.listView.setItemsCanFocus( false );
		this.listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE );
	
    	// Must follow setChoiceMode, because ListView ignores setItemChecked while the choice mode
    	// is none.
    	this.applySavedFlags();
	}

}
