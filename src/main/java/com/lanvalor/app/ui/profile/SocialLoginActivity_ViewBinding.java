/*
 * Connects SocialLoginActivity to its layout. It looks up login_button and stores it in the
 * activity, then attaches click listeners to ll_fb and txt_skip that both call the activity's
 * onClick. unbind reverses each of these steps.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.lanvalor.app.R;

public class SocialLoginActivity_ViewBinding implements Unbinder {
  private SocialLoginActivity target;

  /**
   * Kept only so unbind can remove the ll_fb listener.
   */
  private View view7f0a0298;

  private View view7f0a0581;

  public SocialLoginActivity_ViewBinding(SocialLoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SocialLoginActivity_ViewBinding(final SocialLoginActivity target, View source) {
    this.target = target;

    View view;
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.ll_fb, "method 'onClick'");
    view7f0a0298 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so one tap does
    // not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_skip, "method 'onClick'");
    view7f0a0581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocialLoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_button = null;

    view7f0a0298.setOnClickListener(null);
    view7f0a0298 = null;
    view7f0a0581.setOnClickListener(null);
    view7f0a0581 = null;
  }
}
