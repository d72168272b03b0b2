/*
 * Lays out a horizontal row: a title that takes the spare width and a fixed-width input that
 * accepts digits, or decimals after useDecimalInput(). Values go in as text and come out parsed as
 * a double; getIntValue() truncates that double.
 */
package com.obtania.widget;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of a title and a number input. */
public class OneInputItem extends LinearLayout {
	private final TextView title;
	private final EditText input;

	public OneInputItem(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		// Ten density-independent pixels. For example, at density 2.0 pad is 20 px and the input
		// below is 200 px wide.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(18);
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(input, new LayoutParams(pad * 10, LayoutParams.WRAP_CONTENT));
	}

	public OneInputItem(Context context, int value) {
		this(context);
		setValue(Integer.toString(value));
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void useDecimalInput() {
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	public void setValue(String value) {
		input.setText(value);
	}

	/** The number typed, or 0 when the input holds none. */
	public double getValue() {
		try {
			// Empty text, a lone decimal point or any other unparsable entry returns 0, which
			// callers cannot tell apart from a typed zero.
			return Double.parseDouble(input.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getIntValue() {
		// The cast truncates toward zero, so 3.9 gives 3.
		return (int) getValue();
	}
}
