/*
 * Click handler that asks VibrateEditor to open its seconds dialog for this editor.
 */
package com.obtania.task.view.editors;

import android.view.View;

final class VibrateSecondsClickListener implements View.OnClickListener {
  final VibrateEditor owner;

  VibrateSecondsClickListener(VibrateEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    VibrateEditor.showSecondsDialog(owner);
  }
}
