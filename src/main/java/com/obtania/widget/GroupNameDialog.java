/*
 * Puts an EditText in a horizontal row, optionally followed by an image button with a
 * caller-supplied click handler, and wraps the row in an AlertDialog. The dialog is built once in
 * the constructor, so show() can be called repeatedly and setInputText() can change the text
 * before or while it is visible. OK goes through InputOkListener, which reads the package-visible
 * input and listener fields; Cancel only dismisses.
 */
package com.obtania.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/** Text input dialog; OK hands the text to its listener. An optional icon button sits beside the input. */
public class GroupNameDialog {
	public interface OnInputListener {
		void onInput(String text);
	}

	final EditText input;
	final OnInputListener listener;
	private final AlertDialog dialog;

	public GroupNameDialog(Activity activity, int inputType, int lines, String title, String text,
			OnInputListener listener) {
		// Passes a null icon listener, so no icon button is added and the 0 resource is never
		// used.
		this(activity, inputType, lines, title, text, listener, 0, null);
	}

	public GroupNameDialog(Activity activity, int inputType, int lines, String title, String text,
			OnInputListener listener, int iconRes, View.OnClickListener iconListener) {
		this.listener = listener;
		input = new EditText(activity);
		input.setInputType(inputType);
		input.setLines(lines);
		input.setText(text);
		LinearLayout row = new LinearLayout(activity);
		// Zero width with weight 1 lets the input fill whatever width the icon leaves.
		row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		if (iconListener != null) {
			ImageButton icon = new ImageButton(activity);
			icon.setImageResource(iconRes);
			icon.setOnClickListener(iconListener);
			row.addView(icon);
		}
		dialog = new AlertDialog.Builder(activity).setTitle(title).setView(row)
				.setPositiveButton(android.R.string.ok, new InputOkListener(this))
				.setNegativeButton(android.R.string.cancel, null).create();
	}

	public void show() {
		dialog.show();
	}

	public void setInputText(String text) {
		input.setText(text);
	}
}
