/*
 * Lists the conditions a task can be set to react to. Each pairs a label string resource with a
 * mask that has exactly one bit set, and no two constants share a bit, so any set of conditions
 * fits in one long. TaskException lists the constants in declaration order, so a row's position
 * equals the constant's ordinal. It tests each mask against a saved long to decide which rows
 * start checked.
 */
package com.obtania.task.view.exception;

import com.keeptime.xtwapp.R;

public enum ExceptionFlag 
{
	CALLING_ON( R.string.task_exception_calling_on, 1 << 0 ),
	AIRPLANE_MODE_ON( R.string.task_exception_airplane_mode_on, 1 << 4 ),
	AIRPLANE_MODE_OFF( R.string.task_exception_airplane_mode_off, 1 << 5 ),
	SILENT_MODE_ON( R.string.task_exception_silent_mode_on, 1 << 8 ),
	VIBRATE_MODE_ON( R.string.task_exception_vibrate_mode_on, 1 << 9 ),
	NORMAL_MODE_ON( R.string.task_exception_normal_mode_on, 1 << 10 ),
	LOCK_ON( R.string.task_exception_lock_on, 1 << 12 ),
	LOCK_OFF( R.string.task_exception_lock_off, 1 << 13 ),
	WIFI_ON( R.string.task_exception_wifi_on, 1 << 16 ),
	WIFI_OFF( R.string.task_exception_wifi_off, 1 << 17 ),
	BLUETOOTH_ON( R.string.task_exception_bluetooth_on, 1 << 20 ),
	BLUETOOTH_OFF( R.string.task_exception_bluetooth_off, 1 << 21 ),
	APN_ON ( R.string.task_exception_apn_on, 1 << 24 ),
	APN_OFF ( R.string.task_exception_apn_off, 1 << 25 ),
	/**
	 * From here the shifts use the long literal 1l. An int shift of 1 << 36 would shift by 36 mod
	 * 32 = 4 and collide with AIRPLANE_MODE_ON.
	 */
	RAM_80_UP ( R.string.task_exception_ram_80_up, 1l << 36 ),
	RAM_40_UP ( R.string.task_exception_ram_40_up, 1l << 37 ),
	RAM_20_DOWN ( R.string.task_exception_ram_20_down, 1l << 38 ),
	RAM_10_DOWN ( R.string.task_exception_ram_10_down, 1l << 39 ),
	MEDIA_MOUNTED ( R.string.task_exception_media_mounted, 1l << 40 ),
	MEDIA_UMMOUNTED ( R.string.task_exception_media_removed, 1l << 41 ),
	;
	
	/**
	 * String resource id shown as this condition's list label.
	 */
	private int labelRes;
	/**
	 * Single-bit mask this condition occupies in the saved bitmask.
	 */
	private long flag;
	
	ExceptionFlag( int labelRes, long flag )
	{
		this.labelRes = labelRes;
		this.flag = flag;
	}
	
	public final int getLabelRes()
	{
		return this.labelRes;
	}
	
	public final long getFlag()
	{
		return this.flag;
	}
	
}
