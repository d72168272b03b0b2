/*
 * A horizontal row built in code: an 18sp title that takes all the width the two buttons leave,
 * then the buttons at their natural width. The setters give each button its text and click
 * handler; until they are called, the buttons are blank and do nothing.
 */
package com.obtania.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of a title and two buttons. */
public class ButtonItem extends LinearLayout {
	private final TextView title;
	private final Button first;
	private final Button second;

	public ButtonItem(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		// 10 dip in pixels, truncated toward zero.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(18);
		first = new Button(context);
		second = new Button(context);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(first);
		addView(second);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setFirstButton(String text, View.OnClickListener listener) {
		first.setText(text);
		first.setOnClickListener(listener);
	}

	public void setSecondButton(String text, View.OnClickListener listener) {
		second.setText(text);
		second.setOnClickListener(listener);
	}
}
