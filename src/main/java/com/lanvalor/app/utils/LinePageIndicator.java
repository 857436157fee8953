/*
 * Draws each page mark as a horizontal 12dp line with a 4dp gap, using the paints set up by
 * PagerIndicator.
 */
package com.lanvalor.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** Page indicator drawing a short line per page. */
public class LinePageIndicator extends PagerIndicator {
    private final float lineWidth = 12 * density;
    private final float gap = 4 * density;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paint's default stroke width of 0 draws a one-pixel hairline, so both paints are widened
        // to 2dp for the lines.
        selected.setStrokeWidth(2 * density);
        normal.setStrokeWidth(2 * density);
    }

    @Override
    float step() {
        // At density 2 this is 24 + 8 = 32px per page, so four pages span 128px.
        return lineWidth + gap;
    }

    @Override
    void drawMark(Canvas canvas, float left, float centerY, Paint paint) {
        canvas.drawLine(left, centerY, left + lineWidth, centerY, paint);
    }
}
