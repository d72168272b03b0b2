/*
 * Stores the finger's raw screen position in AlarmHelper on every event. A down records the
 * finger's offset from the window and resets the drag state; each move after the third repositions
 * the window through AlarmHelper.updateViewPosition.
 */
package com.obtania.timedo.alarm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags AlarmHelper's floating window with the finger. A touch turns into a drag after a few move
 * events; a drag consumes its events, so the view under the finger does not take it as a click.
 */
final class DragTouchListener implements View.OnTouchListener {

    final AlarmHelper helper;

    DragTouchListener(AlarmHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        helper.rawX = event.getRawX();
        helper.rawY = event.getRawY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The offset from the window's position keeps the window where it is under the finger.
            helper.offsetX = helper.rawX - helper.layoutParams.x;
            helper.offsetY = helper.rawY - helper.layoutParams.y;
            helper.moved = false;
            helper.dragCount = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            // The first three moves after a down are only counted, so a shaky tap stays a tap; the
            // fourth one starts the drag.
            helper.dragCount++;
            if (helper.dragCount > 3) {
                helper.moved = true;
                AlarmHelper.updateViewPosition(helper);
            }
            break;
        }
        // False until the drag starts; after that, the up event is consumed too, because this
        // listener resets moved only on the next down.
        return helper.moved;
    }
}
