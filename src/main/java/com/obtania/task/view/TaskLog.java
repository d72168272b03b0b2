/*
 * Shows the stored task log as a vertical list of text rows, each followed by a dotted divider,
 * with a title-bar clear button that is visible only when there is something to clear. onCreate
 * binds the views and builds the list once. The receiver for the task-done and task-finish actions
 * is registered in onStart and removed in onStop, so it listens only between those two callbacks.
 */
package com.obtania.task.view;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keeptime.xtwapp.R;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.util.DisplayUtil;
import com.obtania.widget.TitleBar;

import java.util.ArrayList;

public class TaskLog extends CommonMenu {

    private final BroadcastReceiver taskReceiver = new LogReceiver(this);

    LinearLayout bodyLayout;

    View.OnClickListener logClickListener = new LogClickListener(this);

    View.OnClickListener clearListener = new LogClearListener(this);

    private TitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_log);

        titleBar = (TitleBar) findViewById(R.id.task_log_titlebar);
        bodyLayout = (LinearLayout) findViewById(R.id.task_log_body);

        titleBar.setFlags(50);
        titleBar.setBackListener(new LogBackListener(this));
        titleBar.setTitle(getString(R.string.task_log_title));
        titleBar.setPrimaryButton(getString(R.string.task_log_clear), clearListener);

        refreshLog();
    }

    @Override
    protected void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obtania.action.TASK_DONE");
        filter.addAction("com.obtania.action.TASK_FINISH");
        registerReceiver(taskReceiver, filter, null, null);

        super.onStart();
    }

    /**
     * Removes every existing row first, so repeated calls rebuild the list instead of appending
     * duplicates.
     */
    final void refreshLog() {
        bodyLayout.removeAllViews();

        ArrayList<String> items = com.obtania.task.toast.TaskLog.getLogs(this);

        // A null or empty log hides the clear action and leaves the body empty.
        if (items == null || items.size() == 0) {
            titleBar.setActionVisibility(View.INVISIBLE);

            return;
        }

        titleBar.setActionVisibility(View.VISIBLE);

        int c = 0;

        // Shows at most 50 entries
        for (String s : items) {
            // The counter is incremented before the test, so the 51st entry makes it 51 and the
            // loop stops before adding that entry.
            if (++c > 50) {
                break;
            }

            TextView text = new TextView(TaskLog.this);
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setText(s);

            View divider = new View(TaskLog.this);
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dipToPx(this, 1.0F)));
            divider.setBackgroundResource(R.drawable.divider_dotted);

            bodyLayout.addView(text);
            bodyLayout.addView(divider);
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws, so the two calls must stay balanced.
        unregisterReceiver(taskReceiver);

        super.onStop();
    }
}
