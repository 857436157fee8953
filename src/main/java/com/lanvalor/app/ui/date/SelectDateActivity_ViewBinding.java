/*
 * Connects SelectDateActivity's annotated fields to views found under a root view and attaches
 * click listeners that forward to the activity's onClick. The txt_other and img_back views are
 * kept in fields so unbind can detach their listeners. unbind nulls the activity's view fields,
 * and a second call throws because the target has already been cleared.
 */
package com.lanvalor.app.ui.date;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class SelectDateActivity_ViewBinding implements Unbinder {
  private SelectDateActivity target;

  /**
   * Holds the txt_other view so unbind can remove its listener.
   */
  private View view7f0a0557;

  /**
   * Holds the img_back view for the same reason.
   */
  private View view7f0a0211;

  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDateActivity_ViewBinding(final SelectDateActivity target, View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // Looked up once as a plain View because it serves both as a field and as a click source, then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.txt_other, "field 'txt_other' and method 'onClick'");
    target.txt_other = Utils.castView(view, R.id.txt_other, "field 'txt_other'", TextView.class);
    view7f0a0557 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0a0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDateActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.mRecyclerview = null;
    target.txt_other = null;
    target.no_txt = null;

    view7f0a0557.setOnClickListener(null);
    view7f0a0557 = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
