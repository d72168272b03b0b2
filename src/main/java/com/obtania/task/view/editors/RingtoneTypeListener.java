/*
 * Stores the chosen picker type, then refreshes the RingtoneParamView's value so it reflects the
 * new type.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class RingtoneTypeListener implements ChoiceListener {
  final RingtoneParamView owner;

  RingtoneTypeListener(RingtoneParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.pickerType = which;
    owner.refreshValue();
  }
}
