/*
 * Opens AppPicker without a package extra. The result comes back to the owner's activity as
 * request 1, which is kept apart from request 2, the request used when picking a component.
 */
package com.obtania.task.view.editors;

import android.content.Intent;
import android.view.View;

import com.obtania.task.view.other.AppPicker;

/** Picks an application and its launch activity; AppParamView reads them with request 1. */
final class AppPackageClickListener implements View.OnClickListener {
  final AppParamView owner;

  AppPackageClickListener(AppParamView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.activity.startActivityForResult(new Intent(owner.activity, AppPicker.class), 1);
  }
}
