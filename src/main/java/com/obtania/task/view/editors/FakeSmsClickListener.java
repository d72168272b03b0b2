package com.obtania.task.view.editors;

import android.view.View;

import com.keeptime.xtwapp.R;
import com.obtania.widget.GroupNameDialog;

final class FakeSmsClickListener implements View.OnClickListener {
  final FakeSmsSetting owner;

  FakeSmsClickListener(FakeSmsSetting fakeSmsSetting) {
    owner = fakeSmsSetting;
  }

  /**
   * Opens a text dialog prefilled with the current content. A new dialog is built on every click.
   */
  @Override
  public final void onClick(View v) {
    new GroupNameDialog(owner.activity, 180289, 4,
            owner.activity.getString(R.string.fakesms_content), owner.content, new FakeSmsDialogListener(this)).show();
  }
}
