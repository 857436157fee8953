/*
 * Connects the buy-now view to BoostPlanActivity.onClick through a debouncing click listener and
 * removes that listener on unbind.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class BoostPlanActivity_ViewBinding implements Unbinder {
  private BoostPlanActivity target;

  private View view2131363039;

  public BoostPlanActivity_ViewBinding(BoostPlanActivity target) {
    // Searches for the bound view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BoostPlanActivity_ViewBinding(final BoostPlanActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming onClick if the layout has no txt_buynow view.
    view = Utils.findRequiredView(source, R.id.txt_buynow, "method 'onClick'");
    view2131363039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BoostPlanActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363039.setOnClickListener(null);
    view2131363039 = null;
  }
}
