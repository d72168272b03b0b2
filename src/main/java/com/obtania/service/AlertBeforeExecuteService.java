/*
 * Shows a floating countdown window, with two buttons, in the seconds before a task's alarm time.
 * onCreate builds a two-view TextSwitcher as the window content and shows it through AlarmHelper.
 * It then sends tickHandler one immediate message and schedules a Timer task every second from the
 * next whole second. updateCountdown derives the remaining seconds from the task's alarm time;
 * once that value leaves the alert range it hides the window and stops the service. onStartCommand
 * applies the same range test to each start request, and onDestroy cancels the timer.
 */
package com.obtania.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.keeptime.xtwapp.R;
import com.obtania.settings.AlarmSettings;
import com.obtania.stats.EventLogger;
import com.obtania.task.dao.TaskDao;
import com.obtania.timedo.alarm.AlarmHelper;
import com.obtania.util.DisplayUtil;
import com.obtania.widget.AlarmWidget;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 执行任务前的弹出提醒
 */
public class AlertBeforeExecuteService extends Service {

	TextSwitcher countdownSwitcher;
	/**
	 * Default alert length in seconds; onCreate replaces it with the configured value before
	 * updateCountdown or onStartCommand read it.
	 */
	int alertSeconds = 10;
	private Timer countdownTimer;
	private TimerTask countdownTimerTask;

	TaskDao taskDao;
	AlarmHelper alarmHelper;
	private AlarmWidget alarmWidget;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// 对象初始化
		this.taskDao = new TaskDao(AlertBeforeExecuteService.this);
		// 计算倒数时间
		this.alertSeconds = AlarmSettings.getAlertBeforeSeconds(AlertBeforeExecuteService.this);

		alarmHelper = new AlarmHelper(AlertBeforeExecuteService.this);

		// 创建不绑定Activity的对话框
		alarmWidget = new AlarmWidget(AlertBeforeExecuteService.this);

		// 倒计时组件，用TextSwitcher实现切换效果
		TextView tv1 = new TextView(AlertBeforeExecuteService.this);
		tv1.setGravity(Gravity.CENTER);
		// The size is set in pixels, converted from 30 dip, so the digits keep the same physical
		// size across screen densities.
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dipToPx(AlertBeforeExecuteService.this, 30));
		tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tv1.setTextColor(getResources().getColor(R.color.textcolor_red));
		TextView tv2 = new TextView(AlertBeforeExecuteService.this);
		tv2.setGravity(Gravity.CENTER);
		tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dipToPx(AlertBeforeExecuteService.this, 30));
		tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tv2.setTextColor(getResources().getColor(R.color.textcolor_red));
		Animation in = AnimationUtils.loadAnimation(AlertBeforeExecuteService.this, R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(AlertBeforeExecuteService.this, R.anim.fade_out);
		countdownSwitcher = new TextSwitcher(AlertBeforeExecuteService.this);
		// A TextSwitcher takes at most two TextView children; setText fills the hidden one and
		// swaps them with the fade animations, so each tick cross-fades.
		countdownSwitcher.addView(tv1);
		countdownSwitcher.addView(tv2);
		countdownSwitcher.setInAnimation(in);
		countdownSwitcher.setOutAnimation(out);
		countdownSwitcher.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		alarmWidget.setContentView(countdownSwitcher);

		alarmWidget.setTitle(getString(R.string.task_tip_alert_dialog_title_pre) + taskDao.getTaskName());
		alarmWidget.setPositiveButton(getString(R.string.run_normally), runNormallyListener);
		alarmWidget.setNegativeButton(getString(R.string.alert_dialog_skip), skipListener);
		alarmHelper.show(alarmWidget, -1, -1);

		// 1秒一次更新倒计时显示
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
		}
		if (countdownTimerTask != null) {
			countdownTimerTask.cancel();
			countdownTimerTask = null;
		}
		countdownTimer = new Timer();
		countdownTimerTask = new CountdownTask(AlertBeforeExecuteService.this);
		// 先立即显示一次倒计时
		tickHandler.sendEmptyMessage(1);

		Calendar calendar = Calendar.getInstance();
		// Zeroing the milliseconds and adding one second aligns ticks to whole seconds: at x.450 s
		// the first tick falls at (x+1).000 s, then every 1000 ms.
		calendar.set(Calendar.MILLISECOND, 0);
		// 1秒后开始计数
		calendar.add(Calendar.SECOND, 1);
		countdownTimer.scheduleAtFixedRate(countdownTimerTask, calendar.getTime(), 1000);
		super.onCreate();
	}

	View.OnClickListener runNormallyListener = new RunNormallyListener(AlertBeforeExecuteService.this);

	View.OnClickListener skipListener = new SkipListener(AlertBeforeExecuteService.this);

	/**
	 * 启动后执行，显示倒计时
	 */
	final Handler tickHandler = new CountdownHandler(AlertBeforeExecuteService.this);

	/**
	 * 刷新倒计时显示，剩余时间超出提醒范围时关闭窗口并结束服务
	 */
	static void updateCountdown(AlertBeforeExecuteService service) {
		// Adding 500 ms makes the division by 1000 round to the nearest second: 7300 ms left gives
		// 7800, shown as 7.
		long remaining = service.taskDao.getAlarmTime() - System.currentTimeMillis() + 500L;
		// With alertSeconds 10 the window stays only while 1000 <= remaining <= 11000; 400 ms left
		// gives 900 and closes it, as does an alarm still 12 s away (12500).
		if (remaining < 1000L || remaining > (service.alertSeconds + 1) * 1000L) {
			service.alarmHelper.hide();
			service.stopSelf();
		}
		service.countdownSwitcher.setText(Long.toString(remaining / 1000L));
	}

	@Override
	public void onDestroy() {
		// The window goes with the service, however it was stopped.
		alarmHelper.hide();
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
		}
		if (countdownTimerTask != null) {
			countdownTimerTask.cancel();
			countdownTimerTask = null;
		}
		super.onDestroy();
		EventLogger.logEvent(AlertBeforeExecuteService.class.getName(), 2);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Same range test as updateCountdown, so a start request arriving outside the alert range
		// ends the service, and onDestroy hides the window built in onCreate.
		long remaining = taskDao.getAlarmTime() - System.currentTimeMillis() + 500;
		if (remaining < 1000 || remaining > ((alertSeconds + 1) * 1000L)) {
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
