/*
 * Draws each page mark of PagerIndicator as a filled circle, with the spacing tied to its radius.
 */
package com.lanvalor.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** Page indicator drawing a dot per page. */
public class CirclePageIndicator extends PagerIndicator {
    /**
     * density is already set here because superclass fields are initialised before this one. The
     * default radius is 3dp.
     */
    private float radius = 3 * density;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    float step() {
        // Each slot is one diameter plus a one-radius gap: a 6px radius gives 18px per page.
        return radius * 3;
    }

    @Override
    void drawMark(Canvas canvas, float left, float centerY, Paint paint) {
        canvas.drawCircle(left + radius, centerY, radius, paint);
    }
}
