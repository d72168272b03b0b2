/*
 * Keeps a running task log in the private SharedPreferences file "taskLog". The key "storedLogIds"
 * holds the list of ids in List.toString form, and each entry's text sits under "storedLogPre"
 * plus its id. logStart and logMessage create a new timestamped entry and return its id. Callers
 * pass that id to logResult or appendLog to add further lines to the same entry. getLogs reads
 * every entry back, newest first.
 */
package com.obtania.task.toast;

import android.content.Context;
import android.content.SharedPreferences;

import com.keeptime.xtwapp.R;
import com.obtania.common.util.DateFormatter;
import com.obtania.task.model.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class TaskLog {

	public static final int logStart(Context context, Task task) {
		StringBuffer text = new StringBuffer("");
		text.append(DateFormatter.formatDateTime(context, (new Date())) + "---");
		text.append(context.getString(R.string.task_log_start));
		text.append(task.getDisplayName());
		
		return saveLog(context, text.toString());
	}
	
	public static final int logMessage(Context context, String message) {
		StringBuffer text = new StringBuffer("");
		text.append(DateFormatter.formatDateTime(context, (new Date())) + "---");
		text.append(message);
		
		return saveLog(context, text.toString());
	}
	
	public static final ArrayList<String> getLogs(Context context) {
		SharedPreferences sp = context.getSharedPreferences("taskLog", Context.MODE_PRIVATE);
		// The default "0" seeds the list with a placeholder id 0, so the first saved entry gets id
		// 1.
		ArrayList<Integer> storedLogIds = parseIds(sp.getString("storedLogIds", "0"));
		
		ArrayList<String> list = new ArrayList<String>();
		
		for(Integer id: storedLogIds) {
			// Id 0 is only the placeholder and never has an entry stored under it.
			if(id != 0) {
				// Inserting at index 0 reverses the stored order, so the most recently created
				// entries come first.
				list.add(0, sp.getString("storedLogPre" + id, ""));
			}
		}
		
		return list;
	}
	
	// Parses an id list stored in the form "[0, 1, 2]"
	private static final ArrayList<Integer> parseIds(String ids) {
		
		if(ids != null) {
			ArrayList<Integer> retVal = new ArrayList<Integer>();
			
			// For example, "[0, 1, 2]" becomes "0,1,2", which splits into 0, 1 and 2; empty pieces
			// from a blank list are skipped.
			String inputString = ids.replace("[", "");
			inputString = inputString.replace("]", "");
			inputString = inputString.replace(" ", "");
			
			String[] split = inputString.split(",");
			
			for(int i=0; i<split.length; i++) {
				if(split[i].length() != 0) {
					retVal.add(Integer.parseInt(split[i]));
				}
			}
			
			return retVal;
		} else {
			return null;
		}
	}
	
	public static final void logResult(Context context, Task task, boolean result, int logId) {
		StringBuffer text = new StringBuffer("");
		text.append("\n" + DateFormatter.formatDateTime(context, (new Date())) + "---");
		text.append(task.getDisplayName());
		if(result) {
			text.append(context.getString(R.string.task_log_success));
		} else {
			text.append(context.getString(R.string.task_log_fail));
		}
		
		appendToLog(context, text.toString(), logId);
	}
	
	public static final void appendLog(Context context, String message, int logId) {
		StringBuffer text = new StringBuffer("");
		text.append("\n" + DateFormatter.formatDateTime(context, (new Date())) + "---");
		text.append(message);
		
		appendToLog(context, text.toString(), logId);
	}
	
	private static final int saveLog(Context context, String message) {
		SharedPreferences sp = context.getSharedPreferences("taskLog", Context.MODE_PRIVATE);
		ArrayList<Integer> storedLogIds = parseIds(sp.getString("storedLogIds", "0"));
		
		int id;		
		// The new id is one more than the largest stored, e.g. [0, 1, 2] gives 3 and the list is
		// saved as "[0, 1, 2, 3]"; ids are not reused while the list only grows.
		id = Collections.max(storedLogIds) + 1;		
		storedLogIds.add(id);
		
		SharedPreferences.Editor editor;
		editor = sp.edit();
		// The updated id list is committed before the entry text, in a separate commit.
		editor.putString("storedLogIds", storedLogIds.toString());
		editor.commit();
		
		SharedPreferences.Editor editorlog = context.getSharedPreferences("taskLog", Context.MODE_PRIVATE).edit();
		editorlog.putString("storedLogPre" + id, message);
		editorlog.commit();
		
		return id;
	}
	
	private static final void appendToLog(Context context, String message, int logId) {
		SharedPreferences sp = context.getSharedPreferences("taskLog", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorlog = sp.edit();

		// The existing text is read and the new line concatenated; an id with no entry starts from
		// "". Appended messages begin with "\n", so each lands on its own line.
		editorlog.putString("storedLogPre" + logId, sp.getString("storedLogPre" + logId, "") + message);
		editorlog.commit();
	}
}
