/*
 * Handles a tap on MusicEditor's memo row. It opens a multi-line text dialog, titled with the memo
 * label and prefilled with the editor's current memo, and passes the result to a
 * MusicMemoDialogListener built around this listener.
 */
package com.obtania.task.view.editors;

import android.text.InputType;
import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.widget.GroupNameDialog;

final class MusicMemoClickListener implements View.OnClickListener {
  final MusicEditor owner;

  MusicMemoClickListener(MusicEditor musicEditor) {
    owner = musicEditor;
  }

  @Override
  public final void onClick(View v) {
    new GroupNameDialog(owner.activity, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
            | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
            | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 4, owner.activity.getString(R.string.music_memo), owner.memo,
            new MusicMemoDialogListener(this)).show();
  }
}
