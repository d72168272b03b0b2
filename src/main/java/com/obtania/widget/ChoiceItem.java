/*
 * Loads the string array once, shows the initial entry as the summary, and lets
 * ChoiceClickListener update both the index and the summary through select.
 */
package com.obtania.widget;

import android.content.Context;

/** A row of a title over the chosen entry of an array; a tap opens a single-choice dialog. */
public class ChoiceItem extends TwoLineItem {
	final String[] entries;
	final ChoiceListener listener;
	private int selected;

	public ChoiceItem(Context context, int arrayRes, int selected, ChoiceListener listener) {
		super(context);
		entries = context.getResources().getStringArray(arrayRes);
		this.listener = listener;
		select(selected);
		setOnClickListener(new ChoiceClickListener(this));
	}

	/**
	 * index must lie within entries, or the array access throws; select does not notify the
	 * listener.
	 */
	final void select(int index) {
		selected = index;
		setSummary(entries[index]);
	}

	public int getSelectedIndex() {
		return selected;
	}
}
