/*
 * Hosts the editor for one task's parameters, chosen by the task name stored under the
 * SHARE_PRE_NAME key of the preferences named by TaskSettings.getPrefsName(). onCreate reads that
 * name and runs the root check when the task needs root. It then creates the matching TaskEditor
 * and lets it build its views into the parameters container. One save listener serves both the
 * title-bar button and the bottom save button, and successful results from activities the editor
 * starts are handed back to it.
 */
package com.obtania.task.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;
import com.obtania.task.model.TaskName;
import com.obtania.task.view.editors.ActionEditor;
import com.obtania.task.view.editors.AppParamView;
import com.obtania.task.view.editors.BooleanParamView;
import com.obtania.task.view.editors.CallPhoneEditor;
import com.obtania.task.view.editors.CameraEditor;
import com.obtania.task.view.editors.FakePhoneSetting;
import com.obtania.task.view.editors.FakeSmsSetting;
import com.obtania.task.view.editors.GestureParamView;
import com.obtania.task.view.editors.IntervalEditor;
import com.obtania.task.view.editors.KillAppsEditor;
import com.obtania.task.view.editors.MusicEditor;
import com.obtania.task.view.editors.OpenScreenEditor;
import com.obtania.task.view.editors.RecorderEditor;
import com.obtania.task.view.editors.RingModeEditor;
import com.obtania.task.view.editors.RingtoneParamView;
import com.obtania.task.view.editors.ScreenBrightnessEditor;
import com.obtania.task.view.editors.SmsEditor;
import com.obtania.task.view.editors.TaskEditor;
import com.obtania.task.view.editors.VibrateEditor;
import com.obtania.task.view.editors.VideoEditor;
import com.obtania.task.view.editors.VolumeParamView;
import com.obtania.task.view.editors.WallpaperParamView;
import com.obtania.task.view.editors.WebsiteEditor;
import com.obtania.task.view.menu.CommonMenu;
import com.obtania.timedo.alarm.RootHelper;
import com.obtania.widget.TitleBar;

public class TaskParameters extends CommonMenu {
    /**
     * Shared by both save controls, so either one triggers the same save.
     */
    View.OnClickListener saveListener = new ParametersSaveListener(this);

    /**
     * This is the primary task parameter view.
     */
    TaskEditor parametersView;

    private TitleBar titleBar;
    private Button saveButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results reach the editor; cancelled or failed results are dropped.
        // parametersView is set in onCreate, which always runs before a result is delivered.
        if (resultCode == Activity.RESULT_OK) {
            parametersView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_parameters);

        titleBar = (TitleBar) findViewById(R.id.task_list_titlebar);
        saveButton = (Button) findViewById(R.id.task_parameters_button_save);

        titleBar.setFlags(50);
        titleBar.setBackListener(new ParametersBackListener(this));
        titleBar.setTitle(getString(R.string.task_parameters_title));
        titleBar.setPrimaryButton(getString(R.string.save_button), saveListener);
        saveButton.setOnClickListener(saveListener);

        SharedPreferences settings = getSharedPreferences(TaskSettings.getPrefsName(),
            Context.MODE_PRIVATE);
        // This is null when nothing is stored. TaskName.valueOf then throws, as it also does for a
        // string that is not a constant name, so a valid name must be saved before this activity
        // starts.
        String prefsName = settings.getString("SHARE_PRE_NAME", null);

        // Tasks that require root trigger the root check
        TaskName taskName = TaskName.valueOf(prefsName);
        // Runs only for tasks flagged as needing root; the editor is chosen below whether or not
        // this branch runs.
        if (taskName.getRequiresRoot() == true) {
            RootHelper.checkRoot(this);
        }

        // Each case picks the editor class for the task. Editors that serve several tasks also
        // receive the TaskName, so the grouped cases share a class but are still told apart.
        switch (TaskName.valueOf(prefsName)) {
            case TASK_NAME_INTERVAL:
                parametersView = new IntervalEditor(this);
                break;
            case TASK_NAME_FLIGHTMODE:
            case TASK_NAME_WIFI:
            case TASK_NAME_APN:
            case TASK_NAME_AUTOSYNC:
            case TASK_NAME_BLUETOOTH:
                parametersView = new BooleanParamView(this, TaskName.valueOf(prefsName));
                break;
            case TASK_NAME_CHANGERING:
                parametersView = new RingtoneParamView(this);
                break;
            case TASK_NAME_RINGMODE:
                parametersView = new RingModeEditor(this);
                break;
            case TASK_NAME_VOLUME:
                parametersView = new VolumeParamView(this, TaskName.valueOf(prefsName));
                break;
            case TASK_NAME_SCREENBRIGHT:
                parametersView = new ScreenBrightnessEditor(this);
                break;
            case TASK_NAME_WALLPAPER:
                parametersView = new WallpaperParamView(this);
                break;
            case TASK_NAME_MUSIC:
                parametersView = new MusicEditor(this);
                break;
            case TASK_NAME_TAKEPHOTO:
                parametersView = new CameraEditor(this);
                break;
            case TASK_NAME_RECORD:
                parametersView = new RecorderEditor(this);
                break;
            case TASK_NAME_VIBRATE:
                parametersView = new VibrateEditor(this);
                break;
            case TASK_NAME_VIDEO:
                parametersView = new VideoEditor(this);
                break;
            case TASK_NAME_PHONE:
                parametersView = new CallPhoneEditor(this);
                break;
            case TASK_NAME_SMS:
                parametersView = new SmsEditor(this);
                break;
            case TASK_NAME_FAKEPHONE:
                parametersView = new FakePhoneSetting(this);
                break;
            case TASK_NAME_FAKESMS:
                parametersView = new FakeSmsSetting(this);
                break;
            case TASK_NAME_CLICK:
                parametersView = new GestureParamView(this);
                break;
            case TASK_NAME_KILLAPPS:
                parametersView = new KillAppsEditor(this);
                break;
            case TASK_NAME_RUNAPP:
            case TASK_NAME_KILLPROCESS:
                parametersView = new AppParamView(this, TaskName.valueOf(prefsName));
                break;
            case TASK_NAME_SHUTDOWN:
            case TASK_NAME_RESTART:
            case TASK_NAME_HOTREBOOT:
            case TASK_NAME_LOCK:
                parametersView = new ActionEditor(this, TaskName.valueOf(prefsName));
                break;
            case TASK_NAME_OPENSCREEN:
                parametersView = new OpenScreenEditor(this);
                break;
            case TASK_NAME_OPENWEBSITE:
                parametersView = new WebsiteEditor(this);
                break;
            // Any TaskName constant not named in a case falls back to ActionEditor, so
            // parametersView is always set once the switch completes.
            default:
                parametersView = new ActionEditor(this, TaskName.valueOf(prefsName));
                break;
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.task_parameters_container);
        // The container exists only after setContentView, so the editor must be set up after it;
        // the editor fills the container from here.
        parametersView.setupLayout(linearLayout);
    }
}
