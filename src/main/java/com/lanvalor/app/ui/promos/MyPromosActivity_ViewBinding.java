/*
 * Connects MyPromosActivity to its layout. It looks up the title, recycler view, both filter
 * checkboxes and the toggle layout and stores them in the activity's fields, then routes clicks on
 * img_back to the activity's onClick. A required view that is missing from the layout makes the
 * lookup throw, naming the field or method it was for. unbind nulls every bound field and removes
 * the back listener.
 */
package com.lanvalor.app.ui.promos;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class MyPromosActivity_ViewBinding implements Unbinder {
  private MyPromosActivity target;

  /**
   * Kept only so unbind can detach the img_back listener.
   */
  private View view7f0a0211;

  public MyPromosActivity_ViewBinding(MyPromosActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MyPromosActivity_ViewBinding(final MyPromosActivity target, View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.txt_active = Utils.findRequiredViewAsType(source, R.id.txt_active, "field 'txt_active'", CheckBox.class);
    target.txt_inactive = Utils.findRequiredViewAsType(source, R.id.txt_inactive, "field 'txt_inactive'", CheckBox.class);
    target.ll_activeinactive = Utils.findRequiredViewAsType(source, R.id.ll_activeinactive, "field 'll_activeinactive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0a0211 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not call onClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPromosActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.mRecyclerview = null;
    target.txt_active = null;
    target.txt_inactive = null;
    target.ll_activeinactive = null;

    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
