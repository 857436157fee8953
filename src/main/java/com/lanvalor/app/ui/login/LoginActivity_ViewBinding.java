/*
 * Connects LoginActivity's annotated fields and click handler to views found under a root view,
 * and removes those links again on unbind. The one-argument constructor uses the activity's window
 * decor view as the root. The other looks up each required view, stores it in the activity's
 * field, and gives each of the five clickable ids a DebouncingOnClickListener that calls
 * target.onClick. unbind may run only once; a second call throws IllegalStateException.
 */
package com.lanvalor.app.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f0a029d;
    private View view7f0a0298;

    private View view7f0a0520;
    private View view7f0a057e;
    private View view7f0a0587;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout that drops one of these ids fails at bind time.
        target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
        target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
        target.text_password_layout = Utils.findRequiredViewAsType(source, R.id.text_password_layout, "field 'text_password_layout'", TextInputLayout.class);
        // ll_hidekeyboard is both a bound field and a click target, so it is found once, cast for
        // the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_hidekeyboard, "field 'll_hidekeyboard' and method 'onClick'");
        target.ll_hidekeyboard = Utils.castView(view, R.id.ll_hidekeyboard, "field 'll_hidekeyboard'", LinearLayout.class);
        view7f0a029d = view;
        // The debouncing listener drops quick repeated clicks before they reach target.onClick,
        // which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.text_email_layout = Utils.findRequiredViewAsType(source, R.id.text_email_layout, "field 'text_email_layout'", TextInputLayout.class);
        target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", LoginButton.class);
        view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
        view7f0a0587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_forgot, "method 'onClick'");
        view7f0a0520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_signup, "method 'onClick'");
        view7f0a057e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fb, "method 'onClick'");
        view7f0a0298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind hits the exception above.
        this.target = null;

        target.edt_email = null;
        target.edt_password = null;
        target.text_password_layout = null;
        target.ll_hidekeyboard = null;
        target.text_email_layout = null;
        target.login_button = null;

        // Removing each listener drops its reference to the activity, which it holds through the
        // captured target.
        view7f0a029d.setOnClickListener(null);
        view7f0a029d = null;
        view7f0a0587.setOnClickListener(null);
        view7f0a0587 = null;
        view7f0a0520.setOnClickListener(null);
        view7f0a0520 = null;
        view7f0a057e.setOnClickListener(null);
        view7f0a057e = null;
        view7f0a0298.setOnClickListener(null);
        view7f0a0298 = null;
    }
}
