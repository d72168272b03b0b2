/*
 * Lists every kind of task the app offers, pairing each with a string resource id for its display
 * name, the TaskGroup it is filed under, and a flag telling whether it needs root. Most entries
 * use the two-argument constructor, which delegates to the three-argument one with the flag set to
 * false. Callers read the three values back through the getters; nothing here changes after the
 * constants are built.
 */
package com.obtania.task.model;

import com.keeptime.xtwapp.R;

public enum TaskName {
	
	TASK_NAME_FLIGHTMODE(R.string.cn_flightmode, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_WIFI(R.string.cn_wifi, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_APN(R.string.cn_apn, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_AUTOSYNC(R.string.cn_autosync, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_BLUETOOTH(R.string.cn_bluetooth, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_CHANGERING(R.string.cn_changering, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_RINGMODE(R.string.cn_ringmode, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_VOLUME(R.string.task_name_volume, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_SCREENBRIGHT(R.string.cn_screenbright, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_WALLPAPER(R.string.cn_wallpaper, TaskGroup.TASK_GROUP_PHONESET),
	TASK_NAME_MUSIC(R.string.cn_music, TaskGroup.TASK_GROUP_MEDIA),
	TASK_NAME_TAKEPHOTO(R.string.task_name_takephoto, TaskGroup.TASK_GROUP_MEDIA),
	TASK_NAME_RECORD(R.string.task_name_record, TaskGroup.TASK_GROUP_MEDIA),
	TASK_NAME_VIBRATE(R.string.task_name_vibrate, TaskGroup.TASK_GROUP_MEDIA),
	TASK_NAME_VIDEO(R.string.cn_video, TaskGroup.TASK_GROUP_MEDIA),
	TASK_NAME_PHONE(R.string.cn_phone, TaskGroup.TASK_GROUP_COMMUNICATE),
	TASK_NAME_SMS(R.string.cn_sms, TaskGroup.TASK_GROUP_COMMUNICATE),
	TASK_NAME_FAKEPHONE(R.string.task_name_fakephone, TaskGroup.TASK_GROUP_COMMUNICATE),
	TASK_NAME_FAKESMS(R.string.task_name_fakesms, TaskGroup.TASK_GROUP_COMMUNICATE),
	
	/**
	 * Entries that pass true as their middle argument are the ones whose getRequiresRoot returns
	 * true; the rest default to false.
	 */
	TASK_NAME_CLICK(R.string.task_name_click, true, TaskGroup.TASK_GROUP_FUNCTION),
	TASK_NAME_KILLAPPS(R.string.cn_killapps, TaskGroup.TASK_GROUP_FUNCTION),
	TASK_NAME_RUNAPP(R.string.cn_runapp, TaskGroup.TASK_GROUP_FUNCTION),	
	TASK_NAME_KILLPROCESS(R.string.cn_killprocess, true, TaskGroup.TASK_GROUP_FUNCTION),
	TASK_NAME_SHUTDOWN(R.string.cn_shutdown, true, TaskGroup.TASK_GROUP_FUNCTION),
	TASK_NAME_RESTART(R.string.cn_restart, true, TaskGroup.TASK_GROUP_FUNCTION),
	TASK_NAME_HOTREBOOT(R.string.cn_hotreboot, true, TaskGroup.TASK_GROUP_FUNCTION),	
	TASK_NAME_LOCK(R.string.task_name_lock, TaskGroup.TASK_GROUP_FUNCTION),
	TASK_NAME_OPENSCREEN(R.string.task_name_openscreen, TaskGroup.TASK_GROUP_FUNCTION),
	TASK_NAME_OPENWEBSITE(R.string.cn_openwebsite, TaskGroup.TASK_GROUP_FUNCTION),
	
	TASK_NAME_INTERVAL(R.string.task_name_interval, TaskGroup.TASK_GROUP_OTHER);

	/**
	 * String resource id, resolved through a Context to get the task's visible name.
	 */
	private int nameResId;
	/**
	 * Set only by the three-argument constructor; false for every entry built with the
	 * two-argument form.
	 */
	private boolean requiresRoot;
	/**
	 * The category this task is listed under, so sorting or filtering by group goes through this
	 * field.
	 */
	private TaskGroup group;
	
	/**
	 * Shorthand for tasks that do not need root; it forwards false so all fields are assigned in
	 * one place.
	 */
	private TaskName(int nameResId, TaskGroup group) {
		this(nameResId, false, group);
	}
	
	private TaskName(int nameResId, boolean requiresRoot, TaskGroup group) {
		this.nameResId = nameResId;
		this.requiresRoot = requiresRoot;
		this.group = group;
	}
	
	public final boolean getRequiresRoot() {
		return this.requiresRoot;
	}
	
	public final int getNameResId() {
		return this.nameResId;
	}
	
	public final TaskGroup getGroup() {
		return this.group;
	}
}
