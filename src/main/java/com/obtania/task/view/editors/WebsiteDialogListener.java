/*
 * Stores the typed text unchanged as the WebsiteEditor's url, then shows the same text through
 * setUrlText.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class WebsiteDialogListener implements GroupNameDialog.OnInputListener {
  final WebsiteEditor owner;

  WebsiteDialogListener(WebsiteEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.url = text;
    owner.setUrlText(text);
  }
}
