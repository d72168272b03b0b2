/*
 * Click handler that asks the OpenScreenEditor to show its delay dialog.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class OpenScreenClickListener implements View.OnClickListener {
  final OpenScreenEditor owner;

  OpenScreenClickListener(OpenScreenEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.showDelayDialog();
  }
}
