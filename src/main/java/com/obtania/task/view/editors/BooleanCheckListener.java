/*
 * Updates the toggle text in BooleanParamView on every check change. No value is stored here.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.BooleanChoiceListener;

final class BooleanCheckListener implements BooleanChoiceListener {
  final BooleanParamView owner;

  BooleanCheckListener(BooleanParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(boolean checked) {
    owner.updateToggleText(checked);
  }
}
