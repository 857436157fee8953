/*
 * Connects a fragment's profile layout to its fields and click handling, then undoes that
 * connection on request. The constructor looks up each view by id under the given root and stores
 * it in a field of the target, as a TextView, a LinearLayout or a plain View. It also gives two of
 * those views debounced click listeners that both forward to the target's onClick. unbind clears
 * every field it set and removes both listeners, and it may succeed only once per instance. The
 * target reference and the two listener views are the state shared between the constructor and
 * unbind.
 */
package com.lanvalor.app.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class AboutMeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. Null means the bindings are already cleared, so
   * a second unbind throws.
   */
  private AboutMeFragment target;

  /**
   * Kept so unbind can detach the listener. The target's txt_report field is nulled separately.
   */
  private View txtReportView;

  /**
   * txt_block has no field on the target, so this is the only reference to that view, and unbind
   * needs it to remove the listener.
   */
  private View txtBlockView;

  /**
   * Precondition: source must contain every id below with a compatible view type. Otherwise the
   * Utils lookup throws an exception whose message names the field or method, and the bindings
   * after it are never made.
   */
  public AboutMeFragment_ViewBinding(final AboutMeFragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a stored reference and a listener.
    View view;
    target.txt_intro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txt_intro'", TextView.class);
    target.txt_aboutme = Utils.findRequiredViewAsType(source, R.id.txt_aboutme, "field 'txt_aboutme'", TextView.class);
    target.txt_occupation = Utils.findRequiredViewAsType(source, R.id.txt_occupation, "field 'txt_occupation'", TextView.class);
    target.txt_height = Utils.findRequiredViewAsType(source, R.id.txt_height, "field 'txt_height'", TextView.class);
    target.txt_haircolor = Utils.findRequiredViewAsType(source, R.id.txt_haircolor, "field 'txt_haircolor'", TextView.class);
    target.txt_eyecolor = Utils.findRequiredViewAsType(source, R.id.txt_eyecolor, "field 'txt_eyecolor'", TextView.class);
    target.txt_bodytype = Utils.findRequiredViewAsType(source, R.id.txt_bodytype, "field 'txt_bodytype'", TextView.class);
    target.txt_ethincity = Utils.findRequiredViewAsType(source, R.id.txt_ethincity, "field 'txt_ethincity'", TextView.class);
    target.txt_religion = Utils.findRequiredViewAsType(source, R.id.txt_religion, "field 'txt_religion'", TextView.class);
    target.txt_education = Utils.findRequiredViewAsType(source, R.id.txt_education, "field 'txt_education'", TextView.class);
    // The lookup and the cast are split so the same View object can be cast into the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txt_report' and method 'onClick'");
    target.txt_report = Utils.castView(view, R.id.txt_report, "field 'txt_report'", TextView.class);
    txtReportView = view;
    // A debounced listener ignores a click that arrives before the re-enable posted by a previous
    // debounced click has run. So double taps, even across the two views, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share one handler, so onClick must tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.txt_martial_status = Utils.findRequiredViewAsType(source, R.id.txt_martial_status, "field 'txt_martial_status'", TextView.class);
    target.txt_havekids = Utils.findRequiredViewAsType(source, R.id.txt_havekids, "field 'txt_havekids'", TextView.class);
    target.txt_wantkids = Utils.findRequiredViewAsType(source, R.id.txt_wantkids, "field 'txt_wantkids'", TextView.class);
    target.txt_interest = Utils.findRequiredViewAsType(source, R.id.txt_interest, "field 'txt_interest'", TextView.class);
    target.txt_drugs = Utils.findRequiredViewAsType(source, R.id.txt_drugs, "field 'txt_drugs'", TextView.class);
    target.txt_alchoal = Utils.findRequiredViewAsType(source, R.id.txt_alchoal, "field 'txt_alchoal'", TextView.class);
    target.txt_cigrate = Utils.findRequiredViewAsType(source, R.id.txt_cigrate, "field 'txt_cigrate'", TextView.class);
    target.txt_income = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txt_income'", TextView.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
    target.ll_public = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'll_public'", LinearLayout.class);
    // Stored uncast, so the field only needs to accept a View.
    target.ll_publicview = Utils.findRequiredView(source, R.id.ll_publicview, "field 'll_publicview'");
    target.ll_hair = Utils.findRequiredViewAsType(source, R.id.ll_hair, "field 'll_hair'", LinearLayout.class);
    target.ll_eye = Utils.findRequiredViewAsType(source, R.id.ll_eye, "field 'll_eye'", LinearLayout.class);
    target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    target.ll_ethinicity = Utils.findRequiredViewAsType(source, R.id.ll_ethinicity, "field 'll_ethinicity'", LinearLayout.class);
    target.ll_religion = Utils.findRequiredViewAsType(source, R.id.ll_religion, "field 'll_religion'", LinearLayout.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.ll_martial = Utils.findRequiredViewAsType(source, R.id.ll_martial, "field 'll_martial'", LinearLayout.class);
    target.ll_havekids = Utils.findRequiredViewAsType(source, R.id.ll_havekids, "field 'll_havekids'", LinearLayout.class);
    target.ll_wantkids = Utils.findRequiredViewAsType(source, R.id.ll_wantkids, "field 'll_wantkids'", LinearLayout.class);
    target.ll_myinterest = Utils.findRequiredViewAsType(source, R.id.ll_myinterest, "field 'll_myinterest'", LinearLayout.class);
    target.ll_drugs = Utils.findRequiredViewAsType(source, R.id.ll_drugs, "field 'll_drugs'", LinearLayout.class);
    target.ll_alchoal = Utils.findRequiredViewAsType(source, R.id.ll_alchoal, "field 'll_alchoal'", LinearLayout.class);
    target.ll_cigrate = Utils.findRequiredViewAsType(source, R.id.ll_cigrate, "field 'll_cigrate'", LinearLayout.class);
    target.ll_income = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
    // The description mentions only the method because this view is not assigned to any target
    // field.
    view = Utils.findRequiredView(source, R.id.txt_block, "method 'onClick'");
    txtBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeFragment target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled. Nulling it first
    // makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null so the fragment stops referring to the
    // views.
    target.txt_intro = null;
    target.txt_aboutme = null;
    target.txt_occupation = null;
    target.txt_height = null;
    target.txt_haircolor = null;
    target.txt_eyecolor = null;
    target.txt_bodytype = null;
    target.txt_ethincity = null;
    target.txt_religion = null;
    target.txt_education = null;
    target.txt_report = null;
    target.txt_martial_status = null;
    target.txt_havekids = null;
    target.txt_wantkids = null;
    target.txt_interest = null;
    target.txt_drugs = null;
    target.txt_alchoal = null;
    target.txt_cigrate = null;
    target.txt_income = null;
    target.ll_height = null;
    target.ll_public = null;
    target.ll_publicview = null;
    target.ll_hair = null;
    target.ll_eye = null;
    target.ll_body = null;
    target.ll_ethinicity = null;
    target.ll_religion = null;
    target.ll_education = null;
    target.ll_martial = null;
    target.ll_havekids = null;
    target.ll_wantkids = null;
    target.ll_myinterest = null;
    target.ll_drugs = null;
    target.ll_alchoal = null;
    target.ll_cigrate = null;
    target.ll_income = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // fragment reachable through their click handlers.
    txtReportView.setOnClickListener(null);
    txtReportView = null;
    txtBlockView.setOnClickListener(null);
    txtBlockView = null;
  }
}
