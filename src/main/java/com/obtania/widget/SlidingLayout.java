/*
 * Shows or hides every child except the list given to setListView() and records the state in open;
 * the LayoutTransition animates each visibility change. setListView() must run after the children
 * are added, because slide() only touches the children present at that moment.
 */
package com.obtania.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/** Holds the group list beside the task list; toggle() slides the group list in and out. */
public class SlidingLayout extends LinearLayout {
	private ListView listView;
	private boolean open;

	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutTransition(new LayoutTransition());
	}

	/** Names the list that always stays; the others start hidden. */
	public void setListView(ListView listView) {
		this.listView = listView;
		slide(false);
	}

	public void toggle() {
		slide(!open);
	}

	private void slide(boolean open) {
		this.open = open;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Before setListView() the reference is null, so every child is toggled.
			if (child != listView)
				child.setVisibility(open ? VISIBLE : GONE);
		}
	}
}
