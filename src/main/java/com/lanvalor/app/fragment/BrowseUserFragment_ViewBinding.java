/*
 * Butter Knife binding for BrowseUserFragment, matching the BrowseFragment binding except that the
 * three filter views are cast to TextView. The constructor fills the fragment's view fields and
 * sends clicks on the three filters and on the outer layout to its onClick. unbind clears those
 * fields and listeners, and only a first call succeeds.
 */
package com.lanvalor.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class BrowseUserFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here makes a repeated unbind throw IllegalStateException.
   */
  private BrowseUserFragment target;

  private View txtActiveView;
  private View txtCulturalView;
  private View txtDianingView;
  private View llOuterView;

  public BrowseUserFragment_ViewBinding(final BrowseUserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_active, "field 'txt_active' and method 'onClick'");
    // TextView is a superclass of CheckBox, so this cast succeeds whether the layout uses plain
    // text views or check boxes under these ids.
    target.txt_active = Utils.castView(view, R.id.txt_active, "field 'txt_active'", TextView.class);
    txtActiveView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, then calls doClick, which
    // forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cultural, "field 'txt_cultural' and method 'onClick'");
    target.txt_cultural = Utils.castView(view, R.id.txt_cultural, "field 'txt_cultural'", TextView.class);
    txtCulturalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dianing, "field 'txt_dianing' and method 'onClick'");
    target.txt_dianing = Utils.castView(view, R.id.txt_dianing, "field 'txt_dianing'", TextView.class);
    txtDianingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only bound to fields and get no click handling.
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    // ll_outer is bound for its click alone, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_outer, "method 'onClick'");
    llOuterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrowseUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_active = null;
    target.txt_cultural = null;
    target.txt_dianing = null;
    target.no_txt = null;
    target.mRecyclerview = null;
    target.refreshLayout = null;

    // The listeners hold the fragment through the captured target, so they are removed before the
    // view references are dropped.
    txtActiveView.setOnClickListener(null);
    txtActiveView = null;
    txtCulturalView.setOnClickListener(null);
    txtCulturalView = null;
    txtDianingView.setOnClickListener(null);
    txtDianingView = null;
    llOuterView.setOnClickListener(null);
    llOuterView = null;
  }
}
