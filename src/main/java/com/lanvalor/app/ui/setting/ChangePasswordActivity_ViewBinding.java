/*
 * Wires ChangePasswordActivity's annotated fields to views found under a root view. It routes
 * clicks on the back and submit buttons to the same onClick, which tells them apart by view id.
 * The one-argument constructor uses the window's decor view as the root. Each lookup is required,
 * so a layout missing any id fails at bind time. unbind clears every field and detaches both
 * listeners.
 */
package com.lanvalor.app.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view7f0a0211;

  /**
   * Keeps the submit button so unbind can remove its listener.
   */
  private View view7f0a0587;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.edt_old = Utils.findRequiredViewAsType(source, R.id.edt_old, "field 'edt_old'", EditText.class);
    target.edt_new = Utils.findRequiredViewAsType(source, R.id.edt_new, "field 'edt_new'", EditText.class);
    target.edt_confirm = Utils.findRequiredViewAsType(source, R.id.edt_confirm, "field 'edt_confirm'", EditText.class);
    target.text_old_layout = Utils.findRequiredViewAsType(source, R.id.text_old_layout, "field 'text_old_layout'", TextInputLayout.class);
    target.text_new_layout = Utils.findRequiredViewAsType(source, R.id.text_new_layout, "field 'text_new_layout'", TextInputLayout.class);
    target.text_confirm_layout = Utils.findRequiredViewAsType(source, R.id.text_confirm_layout, "field 'text_confirm_layout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0a0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button shares onClick with the back button; onClick runs validation only for the
    // submit id.
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    view7f0a0587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.edt_old = null;
    target.edt_new = null;
    target.edt_confirm = null;
    target.text_old_layout = null;
    target.text_new_layout = null;
    target.text_confirm_layout = null;

    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
    view7f0a0587.setOnClickListener(null);
    view7f0a0587 = null;
  }
}
