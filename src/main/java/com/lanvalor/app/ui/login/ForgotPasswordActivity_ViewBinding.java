/*
 * Connects ForgotPasswordActivity's title, email field and email layout to views under a root view
 * and sends clicks on submit and back to the activity's onClick. The two click views are kept in
 * holder fields so unbind can remove their listeners, and unbind may run only once.
 */
package com.lanvalor.app.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    private View view7f0b06f3;

    private View view7f0b06f4;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        // Searches the window's decor view, so the activity must have set its content view before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
        target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
        target.text_email_layout = Utils.findRequiredViewAsType(source, R.id.text_email_layout, "field 'text_email_layout'", TextInputLayout.class);
        // Submit and back have no activity field; only the holders keep them.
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
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // Throws on a second unbind before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_hometitle = null;
        target.edt_email = null;
        target.text_email_layout = null;

        // Removing the listeners drops the anonymous objects that capture target, so the views no
        // longer reach the activity.
        view7f0b06f3.setOnClickListener(null);
        view7f0b06f3 = null;
        view7f0b06f4.setOnClickListener(null);
        view7f0b06f4 = null;
    }
}
