/*
 * Lays out a weighted title beside a check box and wires the whole row to BooleanClickListener,
 * which reads box and listener from this class. The box itself ignores touches and focus, so only
 * a click on the row toggles it.
 */
package com.obtania.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of a title and a check box; a tap toggles the box and tells the listener. */
public class BooleanItem extends LinearLayout {
	private final TextView title;
	/**
	 * Package-visible so BooleanClickListener can toggle it.
	 */
	final CheckBox box;
	/**
	 * May be null; BooleanClickListener then only toggles the box.
	 */
	BooleanChoiceListener listener;

	public BooleanItem(Context context) {
		this(context, null);
	}

	public BooleanItem(Context context, BooleanChoiceListener listener) {
		super(context);
		this.listener = listener;
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(18);
		box = new CheckBox(context);
		box.setClickable(false);
		box.setFocusable(false);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(box);
		setOnClickListener(new BooleanClickListener(this));
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	/**
	 * Sets the state without telling the listener; only a tap does.
	 */
	public void setChecked(boolean checked) {
		box.setChecked(checked);
	}

	public boolean isChecked() {
		return box.isChecked();
	}

	public void setOnCheckedChangedListener(BooleanChoiceListener listener) {
		this.listener = listener;
	}
}
