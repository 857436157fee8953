/*
 * Looks up an ArchivedDatesActivity's views by resource id and stores them in the activity's
 * fields. Clicks on the img_back view are routed to the activity's onClick. unbind later clears
 * those fields and removes the listener. Every lookup is required, so build this only after the
 * activity's layout is set, and call unbind at most once.
 */
package com.lanvalor.app.ui.date;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class ArchivedDatesActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity so unbind can reach it. It is set to null by unbind, which is how a
     * second unbind call is detected.
     */
    private ArchivedDatesActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View view7f0a0211;

    public ArchivedDatesActivity_ViewBinding(ArchivedDatesActivity target) {
        // Searches from the window's decor view, so the activity's content must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    public ArchivedDatesActivity_ViewBinding(final ArchivedDatesActivity target, View source) {
        this.target = target;

        View view;
        target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.txt_other = Utils.findRequiredViewAsType(source, R.id.txt_other, "field 'txt_other'", TextView.class);
        target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", LinearLayout.class);
        // No activity field receives this view; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f0a0211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArchivedDatesActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_hometitle = null;
        target.mRecyclerview = null;
        target.txt_other = null;
        target.no_txt = null;

        view7f0a0211.setOnClickListener(null);
        view7f0a0211 = null;
    }
}
