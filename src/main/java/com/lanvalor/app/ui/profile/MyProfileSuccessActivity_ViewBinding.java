/*
 * Connects the image, name and message views of MyProfileSuccessActivity to its fields and sends
 * clicks on txt_submit and txt_browsedate to its onClick(View) through debouncing listeners.
 * unbind may run only once; it nulls the three fields and detaches both listeners.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class MyProfileSuccessActivity_ViewBinding implements Unbinder {
  private MyProfileSuccessActivity target;

  private View txtSubmitView;

  private View txtBrowsedateView;

  public MyProfileSuccessActivity_ViewBinding(MyProfileSuccessActivity target) {
    // The decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileSuccessActivity_ViewBinding(final MyProfileSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the stated class.
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    // The activity has no field for txt_submit, so the view is stored here only so unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_browsedate, "method 'onClick'");
    txtBrowsedateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileSuccessActivity target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user = null;
    target.txt_name = null;
    target.txt_message = null;

    // Detaching the listeners releases their captured references to the activity.
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtBrowsedateView.setOnClickListener(null);
    txtBrowsedateView = null;
  }
}
