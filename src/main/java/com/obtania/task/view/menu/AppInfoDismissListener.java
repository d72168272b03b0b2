/*
 * Adds no behaviour of its own: the constructor passes both arguments up, and a click dismisses
 * the dialog.
 */
package com.obtania.task.view.menu;

import com.obtania.widget.ConfirmDialog;

/** The about dialog's OK when no market app is installed: same as AboutDismissListener. */
final class AppInfoDismissListener extends AboutDismissListener {

	AppInfoDismissListener(CommonMenu menu, ConfirmDialog dialog) {
		super(menu, dialog);
	}
}
