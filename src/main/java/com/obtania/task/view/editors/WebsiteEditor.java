/*
 * Edits a website task that holds one URL. setupLayout restores the URL from the first stored
 * parameter and adds a row showing it; a tap opens a URI text dialog prefilled with that URL. save
 * requires both a name and a non-empty URL, and stores the URL as a one-element list.
 */
package com.obtania.task.view.editors;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.keeptime.xtwapp.R;
import com.obtania.widget.Divider;
import com.obtania.widget.GroupNameDialog;
import com.obtania.widget.TwoLineItem;

public final class WebsiteEditor extends TaskEditor {
  String url;
  private TwoLineItem urlItem;
  GroupNameDialog urlDialog;
  View.OnClickListener urlClickListener = new WebsiteClickListener(this);

  public WebsiteEditor(Activity activity) {
    super(activity);
  }

  // Opens the dialog for entering the website URL.
  void showUrlDialog() {
    urlDialog = new GroupNameDialog(activity,
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT, 3,
            activity.getString(R.string.website_url), url,
            new WebsiteDialogListener(this));
    urlDialog.show();
  }

  final void setUrlText(String string) {
    urlItem.setSummary(string);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public final void setupLayout(LinearLayout layout) {
    super.setupLayout(layout);
    // Only the first entry is read; with no stored list, url stays null and the summary is set to
    // null.
    if (parameters != null && parameters.size() != 0) {
      url = this.parameters.get(0);
    }
    urlItem = new TwoLineItem(activity);
    layout.addView(urlItem);
    layout.addView(new Divider(activity));
    urlItem.setOnClickListener(urlClickListener);
    urlItem.setTitle(activity.getString(R.string.website_url));
    setUrlText(url);
  }

  @Override
  public final boolean save() {
    if (!super.save()) return false;
    // When the URL is missing, the name has already been stored by super.save and nothing else is
    // written.
    if (url == null || url.length() == 0) {
      Toast.makeText(activity, R.string.website_toast_nourl, Toast.LENGTH_SHORT).show();
      return false;
    }
    saveString(url);
    return true;
  }
}
