/*
 * Builds a fixed row whose child order is back button, title, primary, secondary; callers index
 * children by that order. setFlags() stores a bit mask and recomputes each part's visibility from
 * it, and clearFlags() removes bits from the stored mask and recomputes. Hidden parts become
 * INVISIBLE rather than GONE, so they keep their space and the title never shifts.
 * setActionVisibility() sets the primary button directly, and the next setFlags() overrides it.
 */
package com.obtania.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of every screen: back button, title, primary and secondary button. The flags name
 * the parts shown: 2 title, 16 back button, 32 primary button, 64 secondary button.
 */
public class TitleBar extends LinearLayout {
	private final ImageButton back;
	private final TextView title;
	private final Button primary;
	private final Button secondary;
	/**
	 * Starts at 0, yet every part stays visible until setFlags() first runs, because only show()
	 * applies the mask. Bits other than the four used are stored but have no effect.
	 */
	private int flags;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		back = new ImageButton(context);
		back.setImageResource(android.R.drawable.ic_menu_revert);
		title = new TextView(context);
		title.setTextSize(20);
		primary = new Button(context);
		secondary = new Button(context);
		addView(back);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(primary);
		addView(secondary);
	}

	public void setFlags(int flags) {
		this.flags = flags;
		show(title, 2);
		show(back, 16);
		show(primary, 32);
		show(secondary, 64);
	}

	public void clearFlags(int flags) {
		// For example, with 98 (title, primary, secondary), clearFlags(64) leaves 34 and hides
		// only the secondary button.
		setFlags(this.flags & ~flags);
	}

	private void show(View part, int flag) {
		part.setVisibility((flags & flag) != 0 ? VISIBLE : INVISIBLE);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setBackListener(View.OnClickListener listener) {
		back.setOnClickListener(listener);
	}

	public void setPrimaryButton(String text, View.OnClickListener listener) {
		primary.setText(text);
		primary.setOnClickListener(listener);
	}

	public void setSecondaryButton(String text, View.OnClickListener listener) {
		secondary.setText(text);
		secondary.setOnClickListener(listener);
	}

	/** Shows or hides the primary button. */
	public void setActionVisibility(int visibility) {
		primary.setVisibility(visibility);
	}
}
