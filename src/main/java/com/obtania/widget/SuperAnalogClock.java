/*
 * Each draw reads the current time and paints a dial outline, twelve ticks and three hands, then
 * schedules another draw one second later, so the clock keeps redrawing. Positions are given to
 * hand() as fractions of a full turn, and hand() turns each into a line between two radii from the
 * centre.
 */
package com.obtania.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/** An analog clock of the current time with hour, minute and second hands; redrawn each second. */
public class SuperAnalogClock extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SuperAnalogClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// Leaves a tenth of the shorter half-side as margin. For example, a 200x300 view gives r =
		// 90.
		float r = Math.min(cx, cy) * 0.9f;
		paint.setColor(0xFF9E9E9E);
		paint.setStrokeWidth(r / 30);
		canvas.drawCircle(cx, cy, r, paint);
		for (int i = 0; i < 12; i++)
			hand(canvas, cx, cy, i / 12f, r * 0.85f, r);
		Calendar now = Calendar.getInstance();
		// Seconds feed into minutes and minutes into hours so the hands move smoothly. At
		// 10:30:30, m = 30.5 and the hour hand sits at (10 + 30.5/60)/12 ≈ 0.876 of a turn.
		float s = now.get(Calendar.SECOND), m = now.get(Calendar.MINUTE) + s / 60;
		paint.setStrokeWidth(r / 15);
		hand(canvas, cx, cy, (now.get(Calendar.HOUR) + m / 60) / 12, 0, r * 0.5f);
		hand(canvas, cx, cy, m / 60, 0, r * 0.75f);
		paint.setColor(0xFFD32F2F);
		paint.setStrokeWidth(r / 40);
		hand(canvas, cx, cy, s / 60, 0, r * 0.85f);
		postInvalidateDelayed(1000);
	}

	/** Draws a line along the angle of the given turn (0 = twelve o'clock) between two radii. */
	private void hand(Canvas canvas, float cx, float cy, float turn, float from, float to) {
		double a = turn * 2 * Math.PI;
		// Screen y grows downward, so cos is negated to put turn 0 at the top. Turn 0.25 gives dx
		// 1, dy 0, which points to three o'clock.
		float dx = (float) Math.sin(a), dy = (float) -Math.cos(a);
		canvas.drawLine(cx + dx * from, cy + dy * from, cx + dx * to, cy + dy * to, paint);
	}
}
