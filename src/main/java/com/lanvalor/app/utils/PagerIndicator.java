/*
 * Tracks which ViewPager page is selected and draws one mark per adapter page in a row centred in
 * the view. Subclasses supply the mark's shape and spacing through step and drawMark. Nothing is
 * drawn until setViewPager is called; after that, each page selection redraws the row.
 */
package com.lanvalor.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Base of the page indicators: follows a ViewPager and draws one mark per page, centred. */
abstract class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read while this class is constructed, before subclass field initialisers run, so subclasses
     * can size their fields from it.
     */
    final float density = getResources().getDisplayMetrics().density;
    private ViewPager pager;
    private int current;

    PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected.setColor(0xFF2196F3);
        normal.setColor(Color.LTGRAY);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops its page changes from moving this indicator.
        if (pager != null) pager.removeOnPageChangeListener(this);
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    /** Width of one mark and the gap after it. */
    abstract float step();

    abstract void drawMark(Canvas canvas, float left, float centerY, Paint paint);

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter the count is 0 and nothing is drawn.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Centres the row: a 300px width, 5 pages and an 18px step give left = (300 - 90) / 2 =
        // 105.
        float left = (getWidth() - count * step()) / 2f;
        for (int i = 0; i < count; i++) {
            drawMark(canvas, left + i * step(), getHeight() / 2f, i == current ? selected : normal);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
