/*
 * Connects SubscriptionPlanActivity's view fields and back-button handler to views in its layout,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * and every lookup is required, so a missing view id fails during binding rather than later.
 */
package com.lanvalor.app.ui.setting.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class SubscriptionPlanActivity_ViewBinding implements Unbinder {
  private SubscriptionPlanActivity target;

  private View viewImgBack;

  public SubscriptionPlanActivity_ViewBinding(SubscriptionPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionPlanActivity_ViewBinding(final SubscriptionPlanActivity target, View source) {
    this.target = target;

    View view;
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionPlanActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.txt_hometitle = null;

    // Removing the listener drops the click handler's reference to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
