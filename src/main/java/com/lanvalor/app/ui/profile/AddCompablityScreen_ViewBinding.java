/*
 * Connects AddCompablityScreen to its layout for ButterKnife. The constructor looks up each
 * required view, stores it in the activity's field, and wires the five clickable views to the
 * activity's onClick through debouncing listeners. It keeps its own references to those clickable
 * views so that unbind can detach their listeners and null every bound field. Unbinding is allowed
 * only once.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.lanvalor.app.R;

public class AddCompablityScreen_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is what marks the binding as already released.
     */
    private AddCompablityScreen target;

    /**
     * Kept only so unbind can remove the listeners; the activity does not hold a field for the
     * back and submit views.
     */
    private View txtBasicView;
    private View txtPublicView;
    private View txtAccountView;
    private View imgBackView;
    private View txtSubmitView;

    /**
     * Binds against the window's decor view, which contains the content view set in onCreate.
     */
    public AddCompablityScreen_ViewBinding(AddCompablityScreen target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddCompablityScreen_ViewBinding(final AddCompablityScreen target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the view is missing or has the wrong type, so a layout
        // without one of these ids fails at bind time.
        target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
        target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
        target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_basic, "field 'txt_basic' and method 'onClick'");
        target.txt_basic = Utils.castView(view, R.id.txt_basic, "field 'txt_basic'", TextView.class);
        txtBasicView = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the next frame, which
        // prevents a fast double tap on submit from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_public, "field 'txt_public' and method 'onClick'");
        target.txt_public = Utils.castView(view, R.id.txt_public, "field 'txt_public'", TextView.class);
        txtPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_account, "field 'txt_account' and method 'onClick'");
        target.txt_account = Utils.castView(view, R.id.txt_account, "field 'txt_account'", TextView.class);
        txtAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.chipGroupcultural = Utils.findRequiredViewAsType(source, R.id.chipGroupcultural, "field 'chipGroupcultural'", ChipGroup.class);
        target.chipGroupinterest = Utils.findRequiredViewAsType(source, R.id.chipGroupinterest, "field 'chipGroupinterest'", ChipGroup.class);
        // The back and submit views are only looked up for their click handlers; no field in the
        // activity receives them.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
        txtSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddCompablityScreen target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chipGroup = null;
        target.txt_hometitle = null;
        target.img_user = null;
        target.txt_name = null;
        target.txt_city = null;
        target.txt_basic = null;
        target.txt_public = null;
        target.txt_account = null;
        target.chipGroupcultural = null;
        target.chipGroupinterest = null;

        // Removing each listener releases its reference to the activity, so the views no longer
        // call back into it.
        txtBasicView.setOnClickListener(null);
        txtBasicView = null;
        txtPublicView.setOnClickListener(null);
        txtPublicView = null;
        txtAccountView.setOnClickListener(null);
        txtAccountView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        txtSubmitView.setOnClickListener(null);
        txtSubmitView = null;
    }
}
