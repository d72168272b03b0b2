/*
 * Holds the one content URI that TaskDao passes to every query, insert, update and delete.
 */
package com.obtania.provider;

import android.net.Uri;

/** Where TaskProvider is reached; its authority is the one declared in the manifest. */
public final class TaskContract {
	public static final Uri contentUri = Uri.parse("content://com.obtania.provider.task/tasks");
}
