/*
 * Puts the entered name on the TaskEditor's name item as its summary; no other field of the editor
 * is written here.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.GroupNameDialog;

final class NameDialogListener implements GroupNameDialog.OnInputListener {
  final TaskEditor owner;

  NameDialogListener(TaskEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onInput(String text) {
    owner.nameItem.setSummary(text);
  }
}
