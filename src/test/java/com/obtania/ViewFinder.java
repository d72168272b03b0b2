/*
 * Searches depth-first, checking a view before its children in order, and hidden views are
 * included. The whole text must match exactly, and null means nothing in the tree matched.
 */
package com.obtania;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the first view in a tree that shows the given text. */
public final class ViewFinder {
	public static View find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null)
				return f;
		}
		return null;
	}
}
