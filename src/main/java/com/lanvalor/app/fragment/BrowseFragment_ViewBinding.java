/*
 * Butter Knife binding for BrowseFragment. The constructor finds each required view in the
 * inflated layout, stores it in the fragment's fields, and routes clicks on the three filter check
 * boxes and the outer layout to the fragment's single onClick. unbind reverses this by nulling the
 * fragment's fields and detaching the four click listeners, and it may run only once per binding.
 */
package com.lanvalor.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class BrowseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BrowseFragment target;

  /**
   * The four clickable views are kept here, not only in the fragment, so unbind can remove their
   * listeners; ll_outer has no fragment field at all.
   */
  private View txtActiveView;
  private View txtCulturalView;
  private View txtDianingView;
  private View llOuterView;

  public BrowseFragment_ViewBinding(final BrowseFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.txt_active, "field 'txt_active' and method 'onClick'");
    // Throws if the view under this id is not a CheckBox.
    target.txt_active = Utils.castView(view, R.id.txt_active, "field 'txt_active'", CheckBox.class);
    txtActiveView = view;
    // Debouncing drops rapid repeat clicks before they reach the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cultural, "field 'txt_cultural' and method 'onClick'");
    target.txt_cultural = Utils.castView(view, R.id.txt_cultural, "field 'txt_cultural'", CheckBox.class);
    txtCulturalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dianing, "field 'txt_dianing' and method 'onClick'");
    target.txt_dianing = Utils.castView(view, R.id.txt_dianing, "field 'txt_dianing'", CheckBox.class);
    txtDianingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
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
    BrowseFragment target = this.target;
    // A repeated unbind fails here instead of silently clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_active = null;
    target.txt_cultural = null;
    target.txt_dianing = null;
    target.no_txt = null;
    target.mRecyclerview = null;
    target.refreshLayout = null;

    // Detaching each listener drops its captured reference to the fragment before the view
    // references are cleared.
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
