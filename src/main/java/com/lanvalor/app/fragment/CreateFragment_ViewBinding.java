/*
 * Routes taps on four views of CreateFragment's layout to its single onClick, finding them by
 * fixed numeric ids. The constructor looks each id up in the given root, keeps the view in a field
 * named after the id and attaches a debouncing listener. unbind removes the four listeners once
 * and throws if called again.
 */
package com.lanvalor.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for CreateFragment: the views of its @OnClick list,
 * by the numeric ids it names (pinned in res/values/public.xml).
 */
public class CreateFragment_ViewBinding implements Unbinder {
  private CreateFragment target;

  private View view2131362362;
  private View view2131362363;
  private View view2131362334;
  private View view2131363212;

  public CreateFragment_ViewBinding(final CreateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, so each of
    // the four views must be in the inflated layout. The debouncing listener lets a quick double
    // tap reach onClick only once.
    view = Utils.findRequiredView(source, 2131362362, "method 'onClick'");
    view2131362362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362363, "method 'onClick'");
    view2131362363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362334, "method 'onClick'");
    view2131362334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363212, "method 'onClick'");
    view2131363212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    // Removing the listeners frees the views from the anonymous classes that capture the fragment.
    view2131362362.setOnClickListener(null);
    view2131362362 = null;
    view2131362363.setOnClickListener(null);
    view2131362363 = null;
    view2131362334.setOnClickListener(null);
    view2131362334 = null;
    view2131363212.setOnClickListener(null);
    view2131363212 = null;
  }
}
