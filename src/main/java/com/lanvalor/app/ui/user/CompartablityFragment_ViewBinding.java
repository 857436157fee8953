/*
 * Connects a CompartablityFragment to its layout. The constructor looks up four pie charts, a chip
 * group and the report text view by id and stores them in the fragment's fields. Clicks on the
 * report and block views go to the fragment's single onClick. Both clicked views are kept so
 * unbind can detach their listeners; unbind clears everything it set and may run only once.
 */
package com.lanvalor.app.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.chip.ChipGroup;
import com.lanvalor.app.R;

public class CompartablityFragment_ViewBinding implements Unbinder {
  private CompartablityFragment target;

  private View view7f0a0571;

  private View view7f0a04d8;

  public CompartablityFragment_ViewBinding(final CompartablityFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the layout and the fields must stay in step.
    target.piefood = Utils.findRequiredViewAsType(source, R.id.piefood, "field 'piefood'", PieChart.class);
    target.piecultural = Utils.findRequiredViewAsType(source, R.id.piecultural, "field 'piecultural'", PieChart.class);
    target.pieactive = Utils.findRequiredViewAsType(source, R.id.pieactive, "field 'pieactive'", PieChart.class);
    target.pietotal = Utils.findRequiredViewAsType(source, R.id.pietotal, "field 'pietotal'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txt_report' and method 'onClick'");
    target.txt_report = Utils.castView(view, R.id.txt_report, "field 'txt_report'", TextView.class);
    view7f0a0571 = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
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
    CompartablityFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piefood = null;
    target.piecultural = null;
    target.pieactive = null;
    target.pietotal = null;
    target.txt_report = null;
    target.chipGroup = null;

    view7f0a0571.setOnClickListener(null);
    view7f0a0571 = null;
    view7f0a04d8.setOnClickListener(null);
    view7f0a04d8 = null;
  }
}
