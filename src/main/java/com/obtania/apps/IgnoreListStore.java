/*
 * Reads the saved ignore list in one call: the single string under
 * "SHARE_PRE_IGNORE_LIST_PACKAGES" is split into package names by CycleParser.parse, the parser
 * that also splits cycle details.
 */
package com.obtania.apps;

import android.content.Context;

import com.obtania.task.toast.CycleParser;

import java.util.ArrayList;

/** The packages that KillAppsEditor keeps out of the kill list. */
public final class IgnoreListStore {

	/** The saved list, or null when none is saved. */
	public static ArrayList<String> load(Context context) {
		return CycleParser.parse(context.getSharedPreferences("SHARE_PRE_IGNORE_LIST_TITLE", Context.MODE_MULTI_PROCESS)
				.getString("SHARE_PRE_IGNORE_LIST_PACKAGES", null));
	}
}
