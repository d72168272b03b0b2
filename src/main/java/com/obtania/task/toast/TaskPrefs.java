/*
 * Moves data between Task rows and the preferences files that the editing screens use. writeTask
 * loads a task, together with its stored exception mask, into a named file. saveException later
 * copies the mask that the exception screen left in SHARE_PRE_TITLE into "taskException" under the
 * group id, which is the same key writeTask reads back through getId.
 */
package com.obtania.task.toast;

import android.content.Context;

import com.obtania.task.model.Task;

/**
 * Moves tasks into the SHARE_PRE_* preferences the screens edit. A group's exception mask is kept
 * under its id in the "taskException" preferences.
 */
public final class TaskPrefs {

	/** Replaces the content of the prefsName preferences with the task's values. */
	public static void writeTask(Context context, Task task, String prefsName) {
		// Clearing first keeps keys of a previously edited task from surviving. The time is stored
		// as decimal text, and a task with no stored mask gets 0.
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear()
				.putString("SHARE_PRE_NAME", task.getName())
				.putString("SHARE_PRE_NAME_DISPLAY", task.getDisplayName())
				.putString("SHARE_PRE_PARAMETERS", task.getParameters())
				.putString("SHARE_PRE_PARAMETERS_2", task.getParameters2())
				.putString("SHARE_PRE_TIME", Long.toString(task.getTime()))
				.putString("SHARE_PRE_CIRCLETYPE", task.getCircleType())
				.putString("SHARE_PRE_CIRCLEDETAILS", task.getCircleDetails())
				.putLong("SHARE_PRE_EXCEPTION", context.getSharedPreferences("taskException", Context.MODE_MULTI_PROCESS)
						.getLong(task.getId(), 0))
				.commit();
	}

	/** Keeps the mask that TaskException saved in "SHARE_PRE_TITLE" for the group. */
	public static void saveException(Context context, int groupId) {
		// Gives 0 when no mask was chosen, and that 0 then overwrites any earlier mask kept for
		// the group.
		long mask = context.getSharedPreferences("SHARE_PRE_TITLE", Context.MODE_PRIVATE).getLong("SHARE_PRE_EXCEPTION", 0);
		// The key is the decimal group id, so group 12 is stored under "12".
		context.getSharedPreferences("taskException", Context.MODE_MULTI_PROCESS).edit()
				.putLong(Integer.toString(groupId), mask).commit();
	}
}
