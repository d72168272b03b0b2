/*
 * The callback BooleanClickListener invokes, with the box's new state after a tap toggles it.
 */
package com.obtania.widget;

/** Told when a BooleanItem's check box changes. */
public interface BooleanChoiceListener {
	void onCheckedChanged(boolean checked);
}
