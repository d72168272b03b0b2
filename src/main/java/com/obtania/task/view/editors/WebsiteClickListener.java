/*
 * Click handler that asks the WebsiteEditor to show its URL dialog.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {
  final WebsiteEditor owner;

  WebsiteClickListener(WebsiteEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.showUrlDialog();
  }
}
