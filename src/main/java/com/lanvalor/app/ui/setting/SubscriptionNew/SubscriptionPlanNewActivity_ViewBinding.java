/*
 * Connects SubscriptionPlanNewActivity to its layout. Construction resolves twenty-one TextViews
 * into the activity's fields and wires six more views so that a click on any of them reaches the
 * activity's onClick. unbind undoes both steps so the views and the activity stop referring to
 * each other. Build the binding only after the layout is inflated, and call unbind no more than
 * once.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

/**
 * Keeps the target and the six click views alive between construction and the single permitted
 * unbind.
 */
public class SubscriptionPlanNewActivity_ViewBinding implements Unbinder {
    /**
     * Null only after unbind, which reads that state to reject a repeated call.
     */
    private SubscriptionPlanNewActivity target;

    /**
     * Kept so unbind can reach each view and clear its listener; the activity never sees these
     * six.
     */
    private View view7f0a0211;
    private View view7f0a05ad;
    private View view7f0a0580;
    private View view7f0a0594;
    private View view7f0a0540;
    private View view7f0a05a9;

    /**
     * Convenience form that uses the window's decor view as the root. Calling it before the
     * content view is set makes the first required lookup throw.
     */
    public SubscriptionPlanNewActivity_ViewBinding(SubscriptionPlanNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException if the id is absent, with the quoted
     * description in the message. The typed variant also throws when the found view is not a
     * TextView. Nothing is rolled back on failure, so fields assigned earlier stay set.
     */
    public SubscriptionPlanNewActivity_ViewBinding(final SubscriptionPlanNewActivity target, View source) {
        this.target = target;

        View view;
        target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
        target.txt_amountyear = Utils.findRequiredViewAsType(source, R.id.txt_amountyear, "field 'txt_amountyear'", TextView.class);
        target.txt_peryear = Utils.findRequiredViewAsType(source, R.id.txt_peryear, "field 'txt_peryear'", TextView.class);
        target.txt_regpriceyear = Utils.findRequiredViewAsType(source, R.id.txt_regpriceyear, "field 'txt_regpriceyear'", TextView.class);
        target.txt_savepriceyear = Utils.findRequiredViewAsType(source, R.id.txt_savepriceyear, "field 'txt_savepriceyear'", TextView.class);
        target.txt_amountsix = Utils.findRequiredViewAsType(source, R.id.txt_amountsix, "field 'txt_amountsix'", TextView.class);
        target.txt_persix = Utils.findRequiredViewAsType(source, R.id.txt_persix, "field 'txt_persix'", TextView.class);
        target.txt_regpricesix = Utils.findRequiredViewAsType(source, R.id.txt_regpricesix, "field 'txt_regpricesix'", TextView.class);
        target.txt_savepricesix = Utils.findRequiredViewAsType(source, R.id.txt_savepricesix, "field 'txt_savepricesix'", TextView.class);
        target.txt_amountthree = Utils.findRequiredViewAsType(source, R.id.txt_amountthree, "field 'txt_amountthree'", TextView.class);
        target.txt_perthree = Utils.findRequiredViewAsType(source, R.id.txt_perthree, "field 'txt_perthree'", TextView.class);
        target.txt_regpricethree = Utils.findRequiredViewAsType(source, R.id.txt_regpricethree, "field 'txt_regpricethree'", TextView.class);
        target.txt_savepricethree = Utils.findRequiredViewAsType(source, R.id.txt_savepricethree, "field 'txt_savepricethree'", TextView.class);
        target.txt_amountmonth = Utils.findRequiredViewAsType(source, R.id.txt_amountmonth, "field 'txt_amountmonth'", TextView.class);
        target.txt_permonth = Utils.findRequiredViewAsType(source, R.id.txt_permonth, "field 'txt_permonth'", TextView.class);
        target.txt_regpricemonth = Utils.findRequiredViewAsType(source, R.id.txt_regpricemonth, "field 'txt_regpricemonth'", TextView.class);
        target.txt_savepricemonth = Utils.findRequiredViewAsType(source, R.id.txt_savepricemonth, "field 'txt_savepricemonth'", TextView.class);
        target.txt_amountweek = Utils.findRequiredViewAsType(source, R.id.txt_amountweek, "field 'txt_amountweek'", TextView.class);
        target.txt_perweek = Utils.findRequiredViewAsType(source, R.id.txt_perweek, "field 'txt_perweek'", TextView.class);
        target.txt_regpriceweek = Utils.findRequiredViewAsType(source, R.id.txt_regpriceweek, "field 'txt_regpriceweek'", TextView.class);
        target.txt_savepriceweek = Utils.findRequiredViewAsType(source, R.id.txt_savepriceweek, "field 'txt_savepriceweek'", TextView.class);
        // Only a plain View is needed for the back control, since it gets no field in the
        // activity. The description string matters only if the lookup fails.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f0a0211 = view;
        // The debouncing listener drops a click that comes before the prior click's re-enable step
        // has run on the main thread. Because that guard is shared across every such listener, a
        // fast double tap on two of these views gives a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onClick with the clicked view, so that argument
                // is what distinguishes them.
                target.onClick(p0);
            }
        });
        // Same steps as the back view for each subscription view: store the view in its field,
        // then set its listener.
        view = Utils.findRequiredView(source, R.id.txt_yearsub, "method 'onClick'");
        view7f0a05ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_sixsub, "method 'onClick'");
        view7f0a0580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_threesub, "method 'onClick'");
        view7f0a0594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_monthsub, "method 'onClick'");
        view7f0a0540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_weeksub, "method 'onClick'");
        view7f0a05a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy and nulling the field first means any later call fails the check
        // below.
        SubscriptionPlanNewActivity target = this.target;
        // A second unbind is treated as a programming error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references; code that reads them after unbind sees null.
        target.txt_hometitle = null;
        target.txt_amountyear = null;
        target.txt_peryear = null;
        target.txt_regpriceyear = null;
        target.txt_savepriceyear = null;
        target.txt_amountsix = null;
        target.txt_persix = null;
        target.txt_regpricesix = null;
        target.txt_savepricesix = null;
        target.txt_amountthree = null;
        target.txt_perthree = null;
        target.txt_regpricethree = null;
        target.txt_savepricethree = null;
        target.txt_amountmonth = null;
        target.txt_permonth = null;
        target.txt_regpricemonth = null;
        target.txt_savepricemonth = null;
        target.txt_amountweek = null;
        target.txt_perweek = null;
        target.txt_regpriceweek = null;
        target.txt_savepriceweek = null;

        // The listeners capture the activity, so detaching them stops each view from keeping it
        // reachable. Nulling the field afterwards releases the view from this binding as well.
        view7f0a0211.setOnClickListener(null);
        view7f0a0211 = null;
        view7f0a05ad.setOnClickListener(null);
        view7f0a05ad = null;
        view7f0a0580.setOnClickListener(null);
        view7f0a0580 = null;
        view7f0a0594.setOnClickListener(null);
        view7f0a0594 = null;
        view7f0a0540.setOnClickListener(null);
        view7f0a0540 = null;
        view7f0a05a9.setOnClickListener(null);
        view7f0a05a9 = null;
    }
}
