/*
 * Wires BlockListActivity's annotated fields to views found under a root view, and routes
 * back-button clicks to its onClick. unbind reverses this. The one-argument constructor uses the
 * window's decor view as the root. Every lookup is required, so a layout missing any of these ids
 * fails at bind time.
 */
package com.lanvalor.app.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class BlockListActivity_ViewBinding implements Unbinder {
  private BlockListActivity target;

  /**
   * Keeps a reference to the back button so unbind can detach its click listener.
   */
  private View view7f0a0211;

  public BlockListActivity_ViewBinding(BlockListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlockListActivity_ViewBinding(final BlockListActivity target, View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.txt_other = Utils.findRequiredViewAsType(source, R.id.txt_other, "field 'txt_other'", TextView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0a0211 = view;
    // Clicks arrive through doClick and are forwarded with the clicked view, so onClick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlockListActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.mRecyclerview = null;
    target.txt_other = null;
    target.no_txt = null;

    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
