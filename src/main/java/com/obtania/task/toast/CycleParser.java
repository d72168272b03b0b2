/*
 * Turns saved cycle text back into a list by dropping the brackets, splitting on commas and
 * trimming each item.
 */
package com.obtania.task.toast;

import java.util.ArrayList;

/** Reads back the List.toString form ("[1, 2, 3]") and bare values ("10") that the screens save. */
public final class CycleParser {

	/** The trimmed items; "[]" gives an empty list and null gives null. */
	public static ArrayList<String> parse(String text) {
		if (text == null) {
			return null;
		}
		ArrayList<String> items = new ArrayList<String>();
		// Every bracket anywhere in the text is removed, so "[1, 2]" gives "1, 2", and a bare "10"
		// passes through as the single item "10".
		String inner = text.replace("[", "").replace("]", "").trim();
		// Without this check, "" would split into one empty item instead of giving an empty list.
		if (inner.length() != 0) {
			for (String item : inner.split(",")) {
				items.add(item.trim());
			}
		}
		return items;
	}
}
