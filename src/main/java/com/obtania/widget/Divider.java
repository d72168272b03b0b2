/*
 * A full-width grey line one raw pixel high, not scaled by density, that sets its own layout
 * parameters.
 */
package com.obtania.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A thin grey line between rows. */
public class Divider extends View {
	public Divider(Context context) {
		super(context);
		setBackgroundColor(0xFF9E9E9E);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}
}
