/*
 * Connects CreateDatePreviewActivity's bound fields and its onClick handler to the views of its
 * layout. The constructor looks up each view by id, stores it in the activity's field and, for the
 * six clickable ids, keeps a reference and installs a listener that forwards to target.onClick.
 * unbind undoes this by clearing every field and removing each listener, and it can succeed only
 * once.
 */
package com.lanvalor.app.ui.date;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class CreateDatePreviewActivity_ViewBinding implements Unbinder {
    private CreateDatePreviewActivity target;

    /**
     * Each of these holds one clickable view, kept only so unbind can remove its listener.
     */
    private View view2131362921;

    private View view2131363207;

    private View view2131362321;

    private View view2131363124;

    private View view2131363165;
    private View view2131363236;

    public CreateDatePreviewActivity_ViewBinding(CreateDatePreviewActivity target) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CreateDatePreviewActivity_ViewBinding(final CreateDatePreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, using the quoted field description in its message, if the
        // id is missing or the view is not of the expected type.
        target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
        // textView_skip is both a field and a click target, so it is looked up once, cast for the
        // field and wired to the handler.
        view = Utils.findRequiredView(source, R.id.textView_skip, "field 'textView_skip' and method 'onClick'");
        target.textView_skip = Utils.castView(view, R.id.textView_skip, "field 'textView_skip'", TextView.class);
        view2131362921 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous click
        // has been processed, and otherwise calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_template = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'img_template'", ImageView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_when = Utils.findRequiredViewAsType(source, R.id.txt_when, "field 'txt_when'", TextView.class);
        target.txt_except = Utils.findRequiredViewAsType(source, R.id.txt_except, "field 'txt_except'", TextView.class);
        target.txt_whopay = Utils.findRequiredViewAsType(source, R.id.txt_whopay, "field 'txt_whopay'", TextView.class);
        target.txt_coast = Utils.findRequiredViewAsType(source, R.id.txt_coast, "field 'txt_coast'", TextView.class);
        target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
        target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
        target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
        target.txt_venue = Utils.findRequiredViewAsType(source, R.id.txt_venue, "field 'txt_venue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_phone, "field 'txt_phone' and method 'onClick'");
        target.txt_phone = Utils.castView(view, R.id.txt_phone, "field 'txt_phone'", TextView.class);
        view2131363165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_website, "field 'txt_website' and method 'onClick'");
        target.txt_website = Utils.castView(view, R.id.txt_website, "field 'txt_website'", TextView.class);
        view2131363236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.ll_website = Utils.findRequiredViewAsType(source, R.id.ll_website, "field 'll_website'", LinearLayout.class);
        target.ll_promotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
        target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
        // txt_submit, img_back and txt_invite are click targets only, so no activity field is set
        // and only the view reference is kept.
        view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
        view2131363207 = view;
        // Because of the debouncing, a fast double tap on submit is less likely to start two
        // create-date requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view2131362321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_invite, "method 'onClick'");
        view2131363124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateDatePreviewActivity target = this.target;
        // target is set to null before any cleanup, so a second unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_hometitle = null;
        target.textView_skip = null;
        target.img_template = null;
        target.txt_title = null;
        target.txt_when = null;
        target.txt_except = null;
        target.txt_whopay = null;
        target.txt_coast = null;
        target.txt_location = null;
        target.txt_category = null;
        target.txt_reason = null;
        target.txt_venue = null;
        target.txt_phone = null;
        target.txt_website = null;
        target.ll_phone = null;
        target.ll_website = null;
        target.ll_promotion = null;
        target.txt_promotion = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners that capture target.
        view2131362921.setOnClickListener(null);
        view2131362921 = null;
        view2131363165.setOnClickListener(null);
        view2131363165 = null;
        view2131363236.setOnClickListener(null);
        view2131363236 = null;
        view2131363207.setOnClickListener(null);
        view2131363207 = null;
        view2131362321.setOnClickListener(null);
        view2131362321 = null;
        view2131363124.setOnClickListener(null);
        view2131363124 = null;
    }
}
