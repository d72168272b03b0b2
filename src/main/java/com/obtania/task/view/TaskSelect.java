/*
 * Lets the user pick a task type from a single-choice list of every TaskName, with a side list of
 * task groups inside a sliding layout. On open, the entry saved under SHARE_PRE_NAME in the
 * SHARE_PRE_TITLE preferences is checked and scrolled to. Clicks on both lists go to listener
 * classes built with this activity. An OK result from an activity started here is passed back to
 * this activity's caller, and this activity then closes.
 */
package com.obtania.task.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.task.model.TaskGroup;
import com.obtania.task.model.TaskName;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.widget.SlidingLayout;
import com.obtania.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TaskSelect extends CommonMenu {
    /**
     * Holds enum strings in TaskName.values() order; index i matches row i of the task list and
     * taskLabels[i].
     */
    String[] taskNames;

    String[] taskLabels;

    ListView taskListView;

    SlidingLayout slidingLayout;

    private ListView groupListView;

    private TitleBar titleBar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent fromIntent) {
        super.onActivityResult(requestCode, resultCode, fromIntent);

        if (resultCode == Activity.RESULT_OK) {
            // Forwards the child's result and intent unchanged, so a choice made further down the
            // flow reaches whoever opened this screen; other result codes keep this screen open.
            setResult(resultCode, fromIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_list);

        /*
         * Set up the title bar.
         */
        titleBar = (TitleBar) findViewById(R.id.task_list_titlebar);

        titleBar.setFlags(50);
        titleBar.setBackListener(new SelectBackListener(this));
        titleBar.setTitle(getString(R.string.task_select_title));
        titleBar.setPrimaryButton(getString(R.string.task_group), new TaskGroupListener(this));

        // All tasks
        List<String> taskNamesList = new ArrayList<String>();
        List<String> taskLabelsList = new ArrayList<String>();
        for (TaskName taskName : TaskName.values()) {
            taskNamesList.add(taskName.toString());
            taskLabelsList.add(getString(taskName.getNameResId()));
        }

        List<String> availableTaskNamesList = new ArrayList<String>();
        List<String> availableTaskLabelsList = new ArrayList<String>();
        for (TaskName taskName : TaskName.values()) {
            if (taskName.getRequiresRoot() == false) {
                availableTaskNamesList.add(taskName.toString());
                availableTaskLabelsList.add(getString(taskName.getNameResId()));
            }
        }

        taskNames = taskNamesList.toArray(new String[taskNamesList.size()]);
        taskLabels = taskLabelsList.toArray(new String[taskLabelsList.size()]);

        // Group labels follow TaskGroup.values() order, the same order as taskGroupList, so row i
        // of the group list and taskGroupList.get(i) refer to the same group.
        List<TaskGroup> taskGroupList = new ArrayList<TaskGroup>();
        List<String> taskGroupNames = new ArrayList<String>();
        for (TaskGroup taskGroup : TaskGroup.values()) {
            taskGroupList.add(taskGroup);
            taskGroupNames.add(getString(taskGroup.getLabelResId()));
        }

        taskListView = (ListView) findViewById(R.id.task_listview);
        groupListView = (ListView) findViewById(R.id.taskgroup_listview);

        taskListView.setAdapter(new ArrayAdapter<>(this,
            android.R.layout.simple_list_item_single_choice, taskLabels));
        taskListView.setItemsCanFocus(false);
        // Single-choice mode is what lets setItemChecked below mark the saved task.
        taskListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        groupListView.setAdapter(new ArrayAdapter<>(this,
            R.layout.simple_list_item_activated_1, taskGroupNames));

        slidingLayout = (SlidingLayout) findViewById(R.id.sliding_layout);
        slidingLayout.setListView(taskListView);

        SharedPreferences settings = getSharedPreferences("SHARE_PRE_TITLE",
            Context.MODE_PRIVATE);

        String taskName = settings.getString("SHARE_PRE_NAME", null);
        // With no saved name, or one that equals no entry's toString(), nothing is checked.
        // setSelection also scrolls the matched row into view.
        if (taskName != null) {
            for (int i = 0; i < taskNames.length; i++) {
                if (taskNames[i].equals(taskName)) {
                    taskListView.setItemChecked(i, true);
                    taskListView.setSelection(i);
                }
            }
        }

        groupListView.setOnItemClickListener(new GroupItemClickListener(this, taskGroupList));

        taskListView.setOnItemClickListener(new TaskItemClickListener(this));
    }
}
