/*
 * Binds the public-detail profile form's views into a PublicDetailFragment. The constructor looks
 * up each spinner, text input layout and the interest field under the given root view and writes
 * each one into the fragment's fields. It then routes taps on the submit view to the fragment's
 * onClick. unbind reverses this by clearing the fragment's fields and the submit listener, and it
 * may run only once per binding. Construction must come after the fragment's layout exists, since
 * every lookup is required.
 */
package com.lanvalor.app.ui.EditProfile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

/**
 * There is only a constructor that takes an explicit root view, so the caller passes the
 * fragment's inflated view. Unlike the activity bindings, there is no window-based shortcut.
 */
public class PublicDetailFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a second unbind is detected.
   */
  private PublicDetailFragment target;

  /**
   * The submit view goes into no fragment field. It is kept here only so unbind can detach its
   * listener.
   */
  private View txtSubmitView;

  /**
   * Each required lookup throws if the id is absent under source or the view has another type. The
   * quoted description names the field in that error, so a layout missing spn_kids fails here with
   * a message naming spn_kids rather than later with a null pointer.
   */
  public PublicDetailFragment_ViewBinding(PublicDetailFragment target, View source) {
    this.target = target;

    target.spn_height = Utils.findRequiredViewAsType(source, R.id.spn_height, "field 'spn_height'", Spinner.class);
    target.spn_haircolor = Utils.findRequiredViewAsType(source, R.id.spn_haircolor, "field 'spn_haircolor'", Spinner.class);
    target.spn_eyecolor = Utils.findRequiredViewAsType(source, R.id.spn_eyecolor, "field 'spn_eyecolor'", Spinner.class);
    target.spn_bodytype = Utils.findRequiredViewAsType(source, R.id.spn_bodytype, "field 'spn_bodytype'", Spinner.class);
    target.spn_ethincity = Utils.findRequiredViewAsType(source, R.id.spn_ethincity, "field 'spn_ethincity'", Spinner.class);
    target.spn_religion = Utils.findRequiredViewAsType(source, R.id.spn_religion, "field 'spn_religion'", Spinner.class);
    target.spn_education = Utils.findRequiredViewAsType(source, R.id.spn_education, "field 'spn_education'", Spinner.class);
    target.spn_martial = Utils.findRequiredViewAsType(source, R.id.spn_martial, "field 'spn_martial'", Spinner.class);
    target.spn_kids = Utils.findRequiredViewAsType(source, R.id.spn_kids, "field 'spn_kids'", Spinner.class);
    target.text_height_layout = Utils.findRequiredViewAsType(source, R.id.text_height_layout, "field 'text_height_layout'", TextInputLayout.class);
    target.text_haircolor_layout = Utils.findRequiredViewAsType(source, R.id.text_haircolor_layout, "field 'text_haircolor_layout'", TextInputLayout.class);
    target.text_eyecolor_layout = Utils.findRequiredViewAsType(source, R.id.text_eyecolor_layout, "field 'text_eyecolor_layout'", TextInputLayout.class);
    target.text_bodytype_layout = Utils.findRequiredViewAsType(source, R.id.text_bodytype_layout, "field 'text_bodytype_layout'", TextInputLayout.class);
    target.text_ethinicty_layout = Utils.findRequiredViewAsType(source, R.id.text_ethinicty_layout, "field 'text_ethinicty_layout'", TextInputLayout.class);
    target.text_religion_layout = Utils.findRequiredViewAsType(source, R.id.text_religion_layout, "field 'text_religion_layout'", TextInputLayout.class);
    target.text_education_layout = Utils.findRequiredViewAsType(source, R.id.text_education_layout, "field 'text_education_layout'", TextInputLayout.class);
    target.text_martial_layout = Utils.findRequiredViewAsType(source, R.id.text_martial_layout, "field 'text_martial_layout'", TextInputLayout.class);
    target.text_kids_layout = Utils.findRequiredViewAsType(source, R.id.text_kids_layout, "field 'text_kids_layout'", TextInputLayout.class);
    // The lookups are independent, so their order does not change the result. The first missing
    // view stops construction, and the fields after it stay unassigned.
    target.spn_wantkids = Utils.findRequiredViewAsType(source, R.id.spn_wantkids, "field 'spn_wantkids'", Spinner.class);
    target.edt_interest = Utils.findRequiredViewAsType(source, R.id.edt_interest, "field 'edt_interest'", EditText.class);
    target.spn_drugs = Utils.findRequiredViewAsType(source, R.id.spn_drugs, "field 'spn_drugs'", Spinner.class);
    target.spn_drunk = Utils.findRequiredViewAsType(source, R.id.spn_drunk, "field 'spn_drunk'", Spinner.class);
    target.spn_smoke = Utils.findRequiredViewAsType(source, R.id.spn_smoke, "field 'spn_smoke'", Spinner.class);
    target.spn_income = Utils.findRequiredViewAsType(source, R.id.spn_income, "field 'spn_income'", Spinner.class);
    target.text_wantskids_layout = Utils.findRequiredViewAsType(source, R.id.text_wantskids_layout, "field 'text_wantskids_layout'", TextInputLayout.class);
    target.text_religionhoby_layout = Utils.findRequiredViewAsType(source, R.id.text_religionhoby_layout, "field 'text_religionhoby_layout'", TextInputLayout.class);
    target.text_drugs_layout = Utils.findRequiredViewAsType(source, R.id.text_drugs_layout, "field 'text_drugs_layout'", TextInputLayout.class);
    target.text_drunk_layout = Utils.findRequiredViewAsType(source, R.id.text_drunk_layout, "field 'text_drunk_layout'", TextInputLayout.class);
    target.text_smoke_layout = Utils.findRequiredViewAsType(source, R.id.text_smoke_layout, "field 'text_smoke_layout'", TextInputLayout.class);
    target.text_income_layout = Utils.findRequiredViewAsType(source, R.id.text_income_layout, "field 'text_income_layout'", TextInputLayout.class);
    // The submit view is looked up untyped because only its click is bound. The description names
    // the method, so a missing txt_submit reports the onClick binding.
    View view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap normally submits once. Each
    // accepted tap passes the clicked view on to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PublicDetailFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared just after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the views be released while the fragment object itself lives
    // on. Code that reads these fields after unbind sees null.
    target.spn_height = null;
    target.spn_haircolor = null;
    target.spn_eyecolor = null;
    target.spn_bodytype = null;
    target.spn_ethincity = null;
    target.spn_religion = null;
    target.spn_education = null;
    target.spn_martial = null;
    target.spn_kids = null;
    target.text_height_layout = null;
    target.text_haircolor_layout = null;
    target.text_eyecolor_layout = null;
    target.text_bodytype_layout = null;
    target.text_ethinicty_layout = null;
    target.text_religion_layout = null;
    target.text_education_layout = null;
    target.text_martial_layout = null;
    target.text_kids_layout = null;
    target.spn_wantkids = null;
    target.edt_interest = null;
    target.spn_drugs = null;
    target.spn_drunk = null;
    target.spn_smoke = null;
    target.spn_income = null;
    target.text_wantskids_layout = null;
    target.text_religionhoby_layout = null;
    target.text_drugs_layout = null;
    target.text_drunk_layout = null;
    target.text_smoke_layout = null;
    target.text_income_layout = null;

    // The anonymous listener captured the fragment through target, so it is removed before the
    // stored view reference is dropped.
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
