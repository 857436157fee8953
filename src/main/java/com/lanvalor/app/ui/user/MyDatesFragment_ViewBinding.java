/*
 * Connects a MyDatesFragment to its layout. It fills the report text, recycler view and
 * empty-state text fields, and sends clicks on the report and block views to the fragment's
 * onClick through debouncing listeners. unbind nulls those fields, removes both listeners and
 * throws if called a second time.
 */
package com.lanvalor.app.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class MyDatesFragment_ViewBinding implements Unbinder {
  private MyDatesFragment target;

  private View view7f0a0571;

  private View view7f0a04d8;

  public MyDatesFragment_ViewBinding(final MyDatesFragment target, View source) {
    this.target = target;

    View view;
    // The report view is both a field and a click source, so it is found once, cast for the field
    // and kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txt_report' and method 'onClick'");
    target.txt_report = Utils.castView(view, R.id.txt_report, "field 'txt_report'", TextView.class);
    view7f0a0571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_block, "method 'onClick'");
    view7f0a04d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDatesFragment target = this.target;
    // Nulling target before clearing the fields is what makes a repeat call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_report = null;
    target.mRecyclerview = null;
    target.no_txt = null;

    view7f0a0571.setOnClickListener(null);
    view7f0a0571 = null;
    view7f0a04d8.setOnClickListener(null);
    view7f0a04d8 = null;
  }
}
