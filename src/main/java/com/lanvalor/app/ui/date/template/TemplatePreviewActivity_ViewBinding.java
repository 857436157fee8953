/*
 * Connects TemplatePreviewActivity's view fields to views found under a given root view and sends
 * clicks from five of those views to the activity's single onClick method. The constructor looks
 * up each required view, stores it in the matching activity field, and keeps the clickable views
 * in private holder fields. Those holder fields let unbind later detach the listeners. unbind
 * nulls both the activity's fields and the holders, and it may run only once per binding.
 */
package com.lanvalor.app.ui.date.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class TemplatePreviewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which then uses the null value to detect a
     * repeated call.
     */
    private TemplatePreviewActivity target;

    /**
     * These five holders keep, in constructor order, txt_website, txt_number, txt_submit, img_back
     * and ll_promo, so unbind can remove their listeners even though the last three have no
     * activity field.
     */
    private View view7f0b070e;

    private View view7f0b06b4;

    private View view7f0b06f3;

    private View view7f0b06f4;

    private View view7f0b0886;

    /**
     * Uses the window's decor view as the search root, so the activity must already have set its
     * content view or every required lookup below fails.
     */
    public TemplatePreviewActivity_ViewBinding(TemplatePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TemplatePreviewActivity_ViewBinding(final TemplatePreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
        target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
        target.img_template = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'img_template'", ImageView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_venuname = Utils.findRequiredViewAsType(source, R.id.txt_venuname, "field 'txt_venuname'", TextView.class);
        target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
        target.txt_when = Utils.findRequiredViewAsType(source, R.id.txt_when, "field 'txt_when'", TextView.class);
        target.txt_except = Utils.findRequiredViewAsType(source, R.id.txt_except, "field 'txt_except'", TextView.class);
        target.rl_promo = Utils.findRequiredViewAsType(source, R.id.rl_promo, "field 'rl_promo'", RelativeLayout.class);
        target.txt_nopromo = Utils.findRequiredViewAsType(source, R.id.txt_nopromo, "field 'txt_nopromo'", TextView.class);
        target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
        // txt_website is both a field and a click target, so it is looked up once as a plain View,
        // then cast to TextView for the field and kept in a holder for unbind.
        view = Utils.findRequiredView(source, R.id.txt_website, "field 'txt_website' and method 'onClick'");
        target.txt_website = Utils.castView(view, R.id.txt_website, "field 'txt_website'", TextView.class);
        view7f0b070e = view;
        // Every listener here forwards to the same target.onClick, so the activity must tell the
        // clicks apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_website2 = Utils.findRequiredViewAsType(source, R.id.txt_website2, "field 'txt_website2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_number, "field 'txt_number' and method 'onClick'");
        target.txt_number = Utils.castView(view, R.id.txt_number, "field 'txt_number'", TextView.class);
        view7f0b06b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_number2 = Utils.findRequiredViewAsType(source, R.id.txt_number2, "field 'txt_number2'", TextView.class);
        target.img_promoapplied = Utils.findRequiredViewAsType(source, R.id.img_promoapplied, "field 'img_promoapplied'", ImageView.class);
        target.img_promo = Utils.findRequiredViewAsType(source, R.id.img_promo, "field 'img_promo'", ImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_comp = Utils.findRequiredViewAsType(source, R.id.txt_comp, "field 'txt_comp'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.ll_webphn = Utils.findRequiredViewAsType(source, R.id.ll_webphn, "field 'll_webphn'", LinearLayout.class);
        target.img_gopink = Utils.findRequiredViewAsType(source, R.id.img_gopink, "field 'img_gopink'", ImageView.class);
        target.rl_gopink = Utils.findRequiredViewAsType(source, R.id.rl_gopink, "field 'rl_gopink'", RelativeLayout.class);
        // txt_submit, img_back and ll_promo only get a click handler, so the lookup's error text
        // mentions just the method and no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
        view7f0b06f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f0b06f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_promo, "method 'onClick'");
        view7f0b0886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TemplatePreviewActivity target = this.target;
        // A second unbind on the same binding throws here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_hometitle = null;
        target.txt_category = null;
        target.img_template = null;
        target.txt_title = null;
        target.txt_venuname = null;
        target.txt_location = null;
        target.txt_when = null;
        target.txt_except = null;
        target.rl_promo = null;
        target.txt_nopromo = null;
        target.txt_distance = null;
        target.txt_website = null;
        target.txt_website2 = null;
        target.txt_number = null;
        target.txt_number2 = null;
        target.img_promoapplied = null;
        target.img_promo = null;
        target.txt_name = null;
        target.txt_comp = null;
        target.txt_date = null;
        target.ll_webphn = null;
        target.img_gopink = null;
        target.rl_gopink = null;

        // Clearing each listener releases the anonymous listener objects, which capture target, so
        // the views stop pointing back at the activity.
        view7f0b070e.setOnClickListener(null);
        view7f0b070e = null;
        view7f0b06b4.setOnClickListener(null);
        view7f0b06b4 = null;
        view7f0b06f3.setOnClickListener(null);
        view7f0b06f3 = null;
        view7f0b06f4.setOnClickListener(null);
        view7f0b06f4 = null;
        view7f0b0886.setOnClickListener(null);
        view7f0b0886 = null;
    }
}
