/*
 * Binds the account form's views into AccountFragment's fields and sends clicks on the city field,
 * the date-of-birth field and the submit button to target.onClick. The three clickable views are
 * also kept here so unbind can drop their listeners after clearing the fields and the target;
 * unbinding twice throws.
 */
package com.lanvalor.app.ui.EditProfile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

/**
 * Butter Knife binding for AccountFragment: its @BindView fields and the views of its @OnClick list.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private AccountFragment target;

  /**
   * Held only for unbind, which nulls the fragment's fields before detaching these listeners.
   */
  private View edtCityView;
  private View edtDobView;
  private View txtSubmitView;

  /**
   * There is no one-argument form here, so the caller supplies the root view to search.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException quoting its description when the id is missing or
    // the view is of another type.
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.edt_fname = Utils.findRequiredViewAsType(source, R.id.edt_fname, "field 'edt_fname'", EditText.class);
    target.edt_lname = Utils.findRequiredViewAsType(source, R.id.edt_lname, "field 'edt_lname'", EditText.class);
    target.edt_pno = Utils.findRequiredViewAsType(source, R.id.edt_pno, "field 'edt_pno'", EditText.class);
    // City and birth date are EditTexts that react to clicks, so each is fetched untyped once and
    // used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.edt_city, "field 'edt_city' and method 'onClick'");
    target.edt_city = Utils.castView(view, R.id.edt_city, "field 'edt_city'", EditText.class);
    edtCityView = view;
    // Debouncing ignores repeated clicks within the same frame, so a double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_dob, "field 'edt_dob' and method 'onClick'");
    target.edt_dob = Utils.castView(view, R.id.edt_dob, "field 'edt_dob'", EditText.class);
    edtDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gender group, its two buttons and the five input layouts are bound without listeners.
    target.rdggender = Utils.findRequiredViewAsType(source, R.id.rdggender, "field 'rdggender'", RadioGroup.class);
    target.rdmale = Utils.findRequiredViewAsType(source, R.id.rdmale, "field 'rdmale'", RadioButton.class);
    target.rdfemale = Utils.findRequiredViewAsType(source, R.id.rdfemale, "field 'rdfemale'", RadioButton.class);
    target.text_fname_layout = Utils.findRequiredViewAsType(source, R.id.text_fname_layout, "field 'text_fname_layout'", TextInputLayout.class);
    target.text_lname_layout = Utils.findRequiredViewAsType(source, R.id.text_lname_layout, "field 'text_lname_layout'", TextInputLayout.class);
    target.text_pno_layout = Utils.findRequiredViewAsType(source, R.id.text_pno_layout, "field 'text_pno_layout'", TextInputLayout.class);
    target.text_dob_layout = Utils.findRequiredViewAsType(source, R.id.text_dob_layout, "field 'text_dob_layout'", TextInputLayout.class);
    target.text_city_layout = Utils.findRequiredViewAsType(source, R.id.text_city_layout, "field 'text_city_layout'", TextInputLayout.class);
    // Submit has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_email = null;
    target.edt_fname = null;
    target.edt_lname = null;
    target.edt_pno = null;
    target.edt_city = null;
    target.edt_dob = null;
    target.rdggender = null;
    target.rdmale = null;
    target.rdfemale = null;
    target.text_fname_layout = null;
    target.text_lname_layout = null;
    target.text_pno_layout = null;
    target.text_dob_layout = null;
    target.text_city_layout = null;

    // Detaching the listeners releases their reference to target.
    edtCityView.setOnClickListener(null);
    edtCityView = null;
    edtDobView.setOnClickListener(null);
    edtDobView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
