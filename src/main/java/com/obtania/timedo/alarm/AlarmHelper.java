/*
 * Places one floating view in its own system window and removes it again. show wraps the caller's
 * view in a freshly inflated container, sets window flags that keep the screen on and show over
 * the lock screen, adds the window to the WindowManager, and returns the drag touch listener for
 * the caller to attach. hide removes the window. The package-visible touch coordinates and layout
 * parameters are read by updateViewPosition, which moves the window to match a touch.
 */
package com.obtania.timedo.alarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.keeptime.xtwapp.R;

import java.util.Random;

/**
 * 在系统窗口处展示和移除一个可拖动的View
 * 
 */
public final class AlarmHelper {

    LinearLayout floatView;

    private boolean shown = false;

    private Context context;

    WindowManager windowManager;

    WindowManager.LayoutParams layoutParams;

    /**
     * Re-read from preferences on each show, defaulting to 25 when no height has been stored.
     */
    int stateBarHeight = 0;

    boolean moved;

    float rawX;

    float rawY;

    float offsetX;

    float offsetY;

    int dragCount = 0;

    public AlarmHelper(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 按触摸位置更新悬浮窗的位置
     */
    static void updateViewPosition(AlarmHelper helper) {
        // The window moves to the touch point minus the stored offset; for example, with rawX 300
        // and offsetX 40, x becomes 260.
        helper.layoutParams.x = (int) (helper.rawX - helper.offsetX);
        helper.layoutParams.y = (int) (helper.rawY - helper.offsetY);
        helper.windowManager.updateViewLayout(helper.floatView, helper.layoutParams);
    }

    public final View.OnTouchListener show(View view) {
        int defaultWidth = windowManager.getDefaultDisplay().getWidth();
        int defaultHeight = windowManager.getDefaultDisplay().getHeight();
        // Each coordinate is drawn from 0 up to and including the display size, so -1, the value
        // meaning leave unset, never occurs here.
        return this.show(view, new Random().nextInt(defaultWidth + 1), new Random().nextInt(defaultHeight + 1));
    }

    public final View.OnTouchListener show(View view, int x, int y) {
        // Removing any earlier window first keeps at most one floating view added by this helper.
        this.hide();
        SharedPreferences verticalPre = context.getSharedPreferences("SHARE_PRE_WINDOW_ATTRIBUTE",
                Context.MODE_PRIVATE);
        stateBarHeight = verticalPre.getInt("WINDOW_ATTRIBUTE_STATEBAR_HEIGHT", 25);
        floatView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.alertwindow_layout, null);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.alpha = 1.0f;

        // With centered gravity, x and y are offsets from the screen center rather than from the
        // top-left corner.
        layoutParams.gravity = Gravity.CENTER;
        // Passing -1 leaves that coordinate at its default of 0, which is the center.
        if (x != -1) {
            layoutParams.x = x;
        }
        if (y != -1) {
            layoutParams.y = y;
        }

        floatView.addView(view);
        windowManager.addView(floatView, layoutParams);

        shown = true;

        return touchListener;
    }

    /**
     * 是否正在展示
     * 
     * @return
     */
    public final boolean isShowing() {
        return this.shown;
    }

    public final void hide() {
        if (shown) {
            windowManager.removeView(floatView);
            // Frees the view, so a later show can add it to a new container.
            floatView.removeAllViews();
            shown = false;
        }

    }

    private View.OnTouchListener touchListener = new DragTouchListener(this);

}
