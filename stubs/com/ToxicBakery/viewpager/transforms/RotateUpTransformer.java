// Stand-in for ToxicBakery view-pager-transforms' RotateUpTransformer: the served 2.0.24 implements the old
// support-library ViewPager.PageTransformer and can't load against androidx here. Pages swing about their
// bottom centre as they slide, and pages out of view are hidden.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotateUpTransformer implements ViewPager.PageTransformer {
    private static final float ROTATION = -15f;

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(ROTATION * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}
