/*
 * Stacks a larger title above a summary line and hides the summary while it is empty, so rows
 * without one collapse to a single line. The flag set by showSummary() is sticky: once set, later
 * empty summaries stay visible, and nothing clears it.
 */
package com.obtania.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of a title over a summary; an empty summary is hidden unless showSummary() was called. */
public class TwoLineItem extends LinearLayout {
	private final TextView title;
	private final TextView summary;
	private boolean summaryShown;

	public TwoLineItem(Context context) {
		// The cast selects the AttributeSet constructor over the listener one, since a bare null
		// would be ambiguous.
		this(context, (AttributeSet) null);
	}

	public TwoLineItem(Context context, OnClickListener listener) {
		this(context, (AttributeSet) null);
		setOnClickListener(listener);
	}

	public TwoLineItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(18);
		summary = new TextView(context);
		addView(title);
		addView(summary);
		// Applies the empty-summary rule once at construction, so a new row starts with its
		// summary GONE.
		setSummary(null);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setSummary(CharSequence text) {
		summary.setText(text);
		summary.setVisibility(summaryShown || !TextUtils.isEmpty(text) ? VISIBLE : GONE);
	}

	public CharSequence getSummary() {
		return summary.getText();
	}

	/** Keeps the summary line shown even when it is empty. */
	public void showSummary() {
		summaryShown = true;
		summary.setVisibility(VISIBLE);
	}
}
