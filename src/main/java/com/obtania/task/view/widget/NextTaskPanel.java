/*
 * Shows a clock and a countdown to the next task, read from the static fields TaskDao.nextTaskTime
 * and TaskDao.nextTaskName. startTimer replaces any running timer, sends the handler an immediate
 * message, then schedules a task every second aligned to whole seconds; stopTimer cancels both the
 * timer and the task. updateCountdown turns the remaining time into at most two value/unit pairs,
 * using the largest unit that applies and the next one below it.
 */
package com.obtania.task.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keeptime.xtwapp.R;
import com.obtania.task.dao.TaskDao;
import com.obtania.widget.SuperAnalogClock;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class NextTaskPanel extends LinearLayout {

    private Context context;

    SuperAnalogClock analogClock;

    private TextView nextTaskText;

    private LinearLayout timeLayout;

    private TextView firstTimeText;

    private TextView firstTimeUnitText;

    private TextView secondTimeText;

    private TextView secondTimeUnitText;

    public NextTaskPanel(Context context) {
        this(context, null);
    }

    public NextTaskPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.main_nexttask_panel, this, true);

        analogClock = (SuperAnalogClock) this.findViewById(R.id.main_analogclock);
        nextTaskText = (TextView) this.findViewById(R.id.nexttask_panel_nexttask);
        timeLayout = (LinearLayout) this.findViewById(R.id.nexttast_panel_time);
        firstTimeText = (TextView) this.findViewById(R.id.nexttask_panel_firsttime);
        firstTimeUnitText = (TextView) this.findViewById(R.id.nexttask_panel_firsttime_unit);
        secondTimeText = (TextView) this.findViewById(R.id.nexttask_panel_secondtime);
        secondTimeUnitText = (TextView) this.findViewById(R.id.nexttask_panel_secondtime_unit);

    }

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Timer tasks run on the Timer's own background thread, but views may only be changed on the
     * UI thread. This handler is bound to the looper of the thread that constructs the panel.
     */
    final Handler handler = new CountdownHandler(this);

    public final void startTimer() {
        // 停止原有的定时器
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // 停止原有的TimerTask
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // 新的定时器和TimerTask
        timer = new Timer();
        timerTask = new CountdownTask(this);
        // 首次运行
        handler.sendEmptyMessage(1);

        Calendar calendar = Calendar.getInstance();
        // Example: at 10:00:05.300 the milliseconds are cleared to give 10:00:05.000, and one
        // second is added, so ticks fire at 10:00:06.000, 10:00:07.000 and so on.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.SECOND, 1);
        // 从下一个整秒开始，每秒刷新一次倒计时
        timer.scheduleAtFixedRate(timerTask, calendar.getTime(), 1000L);
    }

    public final void stopTimer() {
        // 停止原有的定时器
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // 停止原有的TimerTask
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public final void updateCountdown() {
        // A nextTaskTime of zero marks that there is no upcoming task.
        if (TaskDao.nextTaskTime == 0) { // 无后续任务
            nextTaskText.setText(R.string.notaskavailable);
            timeLayout.setVisibility(View.GONE);
        } else { // 有后续任务

            // Adding 500 ms makes the final division by 1000 round to the nearest second instead
            // of cutting it off. A due or past time is clamped to zero and shows 0 seconds.
            long remainingMillis = TaskDao.nextTaskTime - System.currentTimeMillis() + 500; // 剩余毫秒数
            if (remainingMillis < 0) {
                remainingMillis = 0;
            }

            // A task more than 32 whole days away is reported as no task within about a month, and
            // the numbers are hidden.
            if ((remainingMillis / (24 * 3600 * 1000)) > 32) {
                nextTaskText.setText(R.string.notaskavailableonemonth);
                timeLayout.setVisibility(View.GONE);
            } else {
                nextTaskText.setText(context.getString(R.string.awayfrom) + TaskDao.nextTaskName + ":");
                timeLayout.setVisibility(View.VISIBLE);
                // The test is strictly greater than, so exactly 24 h falls to the hour branch and
                // shows 24 hours. Example: 2 days 3 h 20 min left shows 2 day 3 hour, and the
                // minutes are dropped.
                if (remainingMillis > 24 * 3600 * 1000) { // 大于1天
                    firstTimeText.setText(Long.toString(remainingMillis / (24 * 3600 * 1000)));
                    firstTimeUnitText.setText(R.string.day);
                    long secondTime = (remainingMillis % (24 * 3600 * 1000)) / (3600 * 1000);
                    // When the hour part is zero, the second pair is blanked instead of showing 0
                    // hour.
                    if (secondTime != 0) {
                        // 大于0天0小时
                        secondTimeText.setText(Long.toString(secondTime));
                        secondTimeUnitText.setText(R.string.hour);
                    } else {
                        // N天0小时
                        secondTimeText.setText("");
                        secondTimeUnitText.setText("");
                    }
                } else if (remainingMillis > (3600 * 1000)) { // 大于1小时
                    firstTimeText.setText(Long.toString(remainingMillis / (3600 * 1000)));
                    firstTimeUnitText.setText(R.string.hour);
                    long secondTime = (remainingMillis % (3600 * 1000)) / (60 * 1000);
                    if (secondTime != 0) {
                        secondTimeText.setText(Long.toString(secondTime));
                        secondTimeUnitText.setText(R.string.minute);
                    } else {
                        secondTimeText.setText("");
                        secondTimeUnitText.setText("");
                    }
                } else if (remainingMillis > (60 * 1000)) {
                    firstTimeText.setText(Long.toString(remainingMillis / (60 * 1000)));
                    firstTimeUnitText.setText(R.string.minute);
                    secondTimeText.setText(Long.toString((remainingMillis % (60 * 1000)) / 1000));
                    secondTimeUnitText.setText(R.string.second);
                } else {
                    firstTimeText.setText(Long.toString(remainingMillis / 1000));
                    firstTimeUnitText.setText(R.string.second);
                    secondTimeText.setText("");
                    secondTimeUnitText.setText("");
                }

            }
        }
    }
}
