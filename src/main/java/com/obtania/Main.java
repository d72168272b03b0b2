/*
 * Builds the launcher screen in code as a vertical stack of title bar, next-task panel and group
 * list, and refreshes the list on every resume. onResume first lets AlarmScheduler.update
 * recompute and store next runs, then reads the groups and keeps them in groups, which
 * GroupClickListener indexes by row position. The panel's timer runs only between onResume and
 * onPause.
 */
package com.obtania;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.keeptime.xtwapp.R;
import com.obtania.alarm.AlarmScheduler;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;
import com.obtania.task.toast.ScheduleFormatter;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.task.view.widget.NextTaskPanel;
import com.obtania.timedo.alarm.CrashHandler;
import com.obtania.timedo.alarm.TimeDoInitializer;
import com.obtania.timedo.alarm.TimeDoSync;
import com.obtania.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** The launcher: the next task's countdown and the saved task groups. */
public class Main extends CommonMenu {
	private NextTaskPanel nextTaskPanel;
	private ListView groupList;
	/**
	 * Replaced on each resume; it must keep the same order as the adapter rows for row taps to
	 * reach the right group.
	 */
	List<Task> groups;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashHandler.getInstance().init(this);
		TimeDoInitializer.checkInstallLocation(this);
		TimeDoSync.checkAutoStartEnabled(this);

		TitleBar titleBar = new TitleBar(this, null);
		titleBar.setFlags(34);
		titleBar.setTitle(getString(R.string.app_name));
		titleBar.setPrimaryButton(getString(R.string.task_setttings_add), new AddGroupClickListener(this));
		nextTaskPanel = new NextTaskPanel(this);
		groupList = new ListView(this);
		groupList.setOnItemClickListener(new GroupClickListener(this));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(titleBar);
		layout.addView(nextTaskPanel);
		layout.addView(groupList);
		setContentView(layout);
	}

	@Override
	public void onResume() {
		super.onResume();
		AlarmScheduler.update(this);
		// Read after update, so the rows show the runs update has just written; a new adapter
		// replaces the one from an earlier resume.
		groups = new TaskDao(this).getGroups();
		List<String> rows = new ArrayList<String>();
		for (Task group : groups) {
			// Each row has two lines: the display name, then the schedule text made from the
			// group's cycle type, details and start time.
			rows.add(group.getDisplayName() + "\n" + ScheduleFormatter.formatSchedule(this,
					group.getCircleType(), group.getCircleDetails(), group.getTime()));
		}
		groupList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		nextTaskPanel.startTimer();
	}

	@Override
	public void onPause() {
		super.onPause();
		nextTaskPanel.stopTimer();
	}
}
