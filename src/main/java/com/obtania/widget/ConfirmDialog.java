/*
 * Builds its own titleless layout in code: a title, a message hidden until text is set, a frame
 * for one body view, and OK and Cancel buttons split evenly. The buttons have no handlers of their
 * own, so a click does nothing, and does not dismiss, until a listener is set; that listener must
 * close the dialog itself, for example with cancel. setPositiveButton and setNegativeButton change
 * text and listener together, while the click-listener setters keep the default text.
 */
package com.obtania.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Dialog of a title, a message or body view, and a confirm and a cancel button. */
public class ConfirmDialog extends Dialog {
	private final TextView title;
	private final TextView message;
	private final FrameLayout body;
	private final Button positive;
	private final Button negative;

	public ConfirmDialog(Context context) {
		super(context);
		// Must come before setContentView, because Dialog needs window features requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(20);
		message = new TextView(context);
		// Hidden so that a missing message takes no space; setContentText shows it.
		message.setVisibility(View.GONE);
		body = new FrameLayout(context);
		positive = new Button(context);
		positive.setText(android.R.string.ok);
		negative = new Button(context);
		negative.setText(android.R.string.cancel);
		LinearLayout buttons = new LinearLayout(context);
		buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(title);
		root.addView(message);
		root.addView(body);
		root.addView(buttons);
		setContentView(root);
	}

	public void setTitleText(String text) {
		title.setText(text);
	}

	public void setContentText(CharSequence text) {
		message.setText(text);
		message.setVisibility(View.VISIBLE);
	}

	/** Puts a view (e.g. a web page) below the title in place of a message. */
	public void setBodyView(View view) {
		// Holds one body view at a time; the message stays above it if one was set.
		body.removeAllViews();
		body.addView(view);
	}

	/** Creates the dialog window now, before it is shown. */
	public void build() {
		// create() builds the window without showing it, so its views can be reached before show.
		create();
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positive.setText(text);
		setConfirmClickListener(listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negative.setText(text);
		setCancelClickListener(listener);
	}

	public void setConfirmClickListener(View.OnClickListener listener) {
		positive.setOnClickListener(listener);
	}

	public void setCancelClickListener(View.OnClickListener listener) {
		negative.setOnClickListener(listener);
	}

	public void hideNegativeButton() {
		// GONE gives the whole button row to the confirm button, since its weight is the only one
		// left.
		negative.setVisibility(View.GONE);
	}
}
