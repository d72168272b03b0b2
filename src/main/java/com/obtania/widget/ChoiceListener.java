/*
 * The callback ChoiceClickListener invokes, with the picked index, after the item has updated its
 * summary.
 */
package com.obtania.widget;

/** Told the index a ChoiceItem's dialog chose. */
public interface ChoiceListener {
	void onChoiceSelected(int which);
}
