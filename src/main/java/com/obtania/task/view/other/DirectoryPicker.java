/*
 * Shows one folder at a time: show replaces the current folder, retitles the screen and rebuilds
 * both the visible names and the folders list that DirectoryItemClickListener indexes. Only
 * subfolders are listed; plain files are skipped.
 */
package com.obtania.task.view.other;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the folders of a folder, starting at "com.obtania.extra.directory.DIR" (or the external
 * storage). The first row returns the folder shown in that same extra; the second goes up.
 */
public final class DirectoryPicker extends Activity {
  private ListView list;
  /**
   * The folder on screen; the OK row returns its path.
   */
  File dir;
  /**
   * Subfolders in row order, shifted two places by the OK and ".." rows ahead of them.
   */
  final ArrayList<File> folders = new ArrayList<File>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    list = new ListView(this);
    list.setOnItemClickListener(new DirectoryItemClickListener(this));
    setContentView(list);
    String path = getIntent().getStringExtra("com.obtania.extra.directory.DIR");
    show(path == null ? Environment.getExternalStorageDirectory() : new File(path));
  }

  void show(File folder) {
    dir = folder;
    setTitle(folder.getPath());
    folders.clear();
    ArrayList<String> names = new ArrayList<String>();
    names.add(getString(android.R.string.ok));
    names.add("..");
    // Null when the folder cannot be read.
    File[] files = folder.listFiles();
    if (files != null) {
      // File compares path strings, so the order follows the names, case-sensitively on Android.
      Arrays.sort(files);
      for (File file : files) {
        if (file.isDirectory()) {
          folders.add(file);
          names.add(file.getName());
        }
      }
    }
    list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
  }
}
