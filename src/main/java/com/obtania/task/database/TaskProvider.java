package com.obtania.task.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obtania.provider.TaskContract;

import java.util.HashMap;

/**
 * Every operation works on the single table "TaskV13"; the Uri never picks rows and is used only
 * for change notifications. Each public operation is synchronized. The helper's database stays
 * open, because cursors that query returned still read from it.
 */
public class TaskProvider extends ContentProvider {
    /**
     * Identity map. With a projection map set, a null projection in query expands to exactly these
     * columns.
     */
    private static HashMap<String, String> projectionMap;
    private TaskDatabaseHelper dbHelper;

    static {
        // Projection maps used when we need to return all columns
        projectionMap = new HashMap<String, String>();
        projectionMap.put("id", "id");
        projectionMap.put("name", "name");
        projectionMap.put("time", "time");
        projectionMap.put("nextTime", "nextTime");
        projectionMap.put("circleType", "circleType");
        projectionMap.put("circleDetails", "circleDetails");
        projectionMap.put("parameters", "parameters");
        projectionMap.put("parameters2", "parameters2");
        projectionMap.put("available", "available");
        projectionMap.put("displayname", "displayname");
        projectionMap.put("father", "father");
        projectionMap.put("taskOrder", "taskOrder");
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // Opens the database object in "write" mode.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count;

        // Does the delete based on the incoming WHERE statements.
        count = db.delete(
            "TaskV13",                // DB table to delete from
            selection,                // Delete WHERE clause
            selectionArgs             // The args to replace place markers in the WHERE clause
        );

        // Notifies observers registered against this provider that the data changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public String getType(Uri uri) {
        // The same item type is returned for every Uri, even one that names no single row.
        return "vnd.android.cursor.item/vnd.obtania.task";
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues initialValues) {
        ContentValues values;

        // Decides what values go into the database
        if (initialValues != null) {
            // Uses the incoming values for the row
            values = new ContentValues(initialValues);

        } else {
            // Starts with an empty ContentValues object
            values = new ContentValues();
        }

        // If the values contain no next time, sets it to the default 0L
        if (values.containsKey("nextTime") == false) {
            values.put("nextTime", 0L);
        }

        // If the values contain no father, sets the father to the default -1
        if (values.containsKey("father") == false) {
            values.put("father", -1);
        }

        // If the values contain no task order, sets the order to the default -1
        if (values.containsKey("taskOrder") == false) {
            values.put("taskOrder", -1);
        }

        long rowId;
        Uri taskUri = null;

        // Opens the database object in "write" mode.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // "name" is the null-column hack for inserting an empty row. The defaults above always add
        // three columns, so it is never needed here.
        rowId = db.insert("TaskV13", "name", values);

        // SQLiteDatabase.insert returns -1 on failure and row ids start at 1, so any positive id
        // means success.
        if (rowId > 0) {
            // Creates a URI with the task content URI and the new row ID appended to it.
            taskUri = ContentUris.withAppendedId(TaskContract.contentUri, rowId);

            // Notifies observers registered against this provider that the data changed.
            getContext().getContentResolver().notifyChange(taskUri, null);

            return taskUri;
        }

        // If the insert didn't succeed, then the rowID is <= 0. Logs an error.
        Log.e("TaskProvider", "Failed to insert row");

        // Still null at this point, so callers receive null when the insert fails.
        return taskUri;
    }

    @Override
    public boolean onCreate() {
        // Creates a new helper object. Note that the database itself isn't opened until
        // something tries to access it, and it's only created if it doesn't already exist.
        dbHelper = new TaskDatabaseHelper(getContext());

        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection,
                                     String selection, String[] selectionArgs, String sortOrder) {
        // Constructs a new query builder and sets its table name
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("TaskV13");
        qb.setProjectionMap(projectionMap);

        String orderBy;

        // If no sort order is specified, uses the default
        if (TextUtils.isEmpty(sortOrder)) {
            // Newest rows first, assuming ids grow with each insert.
            orderBy = "id DESC";
        } else {
            // Otherwise, uses the incoming sort order
            orderBy = sortOrder;
        }

        // Opens the database object in "read" mode, since no writes need to be done.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        /*
         * Does the query against the database
         */
        Cursor c = qb.query(
            db,            // The database to query
            projection,    // The columns to return from the query
            selection,     // The columns for the where clause
            selectionArgs, // The values for the where clause
            null,          // don't group the rows
            null,          // don't filter by row groups
            orderBy        // The sort order
        );

        // Tells the Cursor what URI to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        // Opens the database object in "write" mode.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;

        count = db.update(
            "TaskV13",               // The database table name.
            values,                  // A map of column names and new values to use.
            selection,               // The where clause column names.
            selectionArgs            // The where clause column values to select on.
        );

        // Notifies observers registered against this provider that the data changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Drops the current helper and its open connection. The next call opens a new connection
     * through a fresh helper.
     */
    public final void reopenHelper() {
        if (dbHelper != null)
            dbHelper.close();

        dbHelper = new TaskDatabaseHelper(getContext());
    }
}
