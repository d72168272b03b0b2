/*
 * Stores the chosen list index as the RecorderEditor's outputType, as is, without any refresh.
 */
package com.obtania.task.view.editors;

import com.obtania.widget.ChoiceListener;

final class RecorderOutputTypeListener implements ChoiceListener {
  final RecorderEditor owner;

  RecorderOutputTypeListener(RecorderEditor owner) {
    this.owner = owner;
  }

  @Override
  public final void onChoiceSelected(int which) {
    owner.outputType = which;
  }
}
