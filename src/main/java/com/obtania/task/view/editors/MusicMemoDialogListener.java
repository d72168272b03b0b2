/*
 * Reaches the MusicEditor through the MusicMemoClickListener that opened the dialog. It stores the
 * text as the memo and shows the same text as the memo item's summary.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class MusicMemoDialogListener implements GroupNameDialog.OnInputListener {
  final MusicMemoClickListener owner;

  MusicMemoDialogListener(MusicMemoClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.owner.memo = text;
    owner.owner.memoItem.setSummary(text);
  }
}
