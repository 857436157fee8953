/*
 * Custom view for choosing a whole-number range with two thumbs on one track. Values map linearly
 * to x positions that sit one thumb radius in from each edge. Start values staged by the setters
 * take effect only in apply. Touches move whichever thumb is nearer, notify the change listener on
 * every step, and notify the final-value listener when the touch ends. The minimum thumb never
 * passes the maximum.
 */
package com.lanvalor.app.utils.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvalor.app.utils.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.lanvalor.app.utils.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

/** Two-thumb whole-number range over the ages 18-99. */
public class CrystalRangeSeekbar extends View {
    private static final int MIN = 18;
    private static final int MAX = 99;
    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbRadius = 10 * density;
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minStart = MIN, maxStart = MAX;
    /**
     * Invariant MIN <= minValue <= maxValue <= MAX, kept by apply and onTouchEvent.
     */
    private int minValue = MIN, maxValue = MAX;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setColor(Color.LTGRAY);
        bar.setStrokeWidth(4 * density);
        range.setColor(0xFF2196F3);
        range.setStrokeWidth(4 * density);
    }

    public void setMinStartValue(float value) {
        minStart = value;
    }

    public void setMaxStartValue(float value) {
        maxStart = value;
    }

    /** Moves the thumbs to the start values. */
    public void apply() {
        minValue = clamp(Math.round(minStart));
        // Clamping plus the max keep the order: start values 30.4 and 25 give 30 and 30.
        maxValue = Math.max(minValue, clamp(Math.round(maxStart)));
        notifyChange();
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        // Fires at once with the current values, so a new listener starts in sync.
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private int clamp(int v) {
        return Math.max(MIN, Math.min(MAX, v));
    }

    private void notifyChange() {
        if (changeListener != null) changeListener.valueChanged(minValue, maxValue);
    }

    private float toX(int value) {
        // Linear map inside the track: on a 200px view with a 20px radius, 18 sits at x=20 and 99
        // at x=180.
        return thumbRadius + (getWidth() - 2 * thumbRadius) * (value - MIN) / (MAX - MIN);
    }

    private int toValue(float x) {
        // Inverse of toX, rounded and clamped: in that view, x=100 gives 18 + round(40.5) = 59.
        // Math.max(1, ...) avoids dividing by zero before layout.
        return clamp(MIN + Math.round((x - thumbRadius) * (MAX - MIN) / Math.max(1, getWidth() - 2 * thumbRadius)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb plus vertical padding, and resolveSize lets the parent's spec
        // override it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, bar);
        // The range segment and both thumbs share one paint, so they have the same colour.
        canvas.drawLine(toX(minValue), y, toX(maxValue), y, range);
        canvas.drawCircle(toX(minValue), y, thumbRadius, range);
        canvas.drawCircle(toX(maxValue), y, thumbRadius, range);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The value is computed for every event, though only DOWN and MOVE use it.
        int value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float distMin = Math.abs(event.getX() - toX(minValue)), distMax = Math.abs(event.getX() - toX(maxValue));
                // Ties happen when the thumbs overlap. Touching at or left of them takes the
                // minimum thumb and touching right of them takes the maximum, so an overlapped
                // pair can still be pulled apart either way.
                draggingMin = distMin < distMax || (distMin == distMax && event.getX() <= toX(minValue));
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // falls through: the touch already moves the nearer thumb
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    // A thumb stops at the other one rather than crossing it.
                    minValue = Math.min(value, maxValue);
                } else {
                    maxValue = Math.max(value, minValue);
                }
                notifyChange();
                invalidate();
                // Returning true on DOWN keeps MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final listener fires on cancel too, with whatever values were reached.
                if (finalValueListener != null) finalValueListener.finalValue(minValue, maxValue);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
