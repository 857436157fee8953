/*
 * Connects the views of CompleteProfileAddmore2Activity to its fields and sends clicks on the
 * skip, submit and back views to the activity's onClick. The constructor looks up each id in the
 * given view tree, stores the field views, and attaches a debouncing click listener to the three
 * clickable ones. It keeps those three views in private fields so that unbind can detach their
 * listeners after nulling every activity field. Calling unbind a second time throws.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class CompleteProfileAddmore2Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is what makes a repeated unbind throw.
   */
  private CompleteProfileAddmore2Activity target;

  /**
   * The skip view, kept only so its listener can be removed later.
   */
  private View view7f0a0469;

  /**
   * The submit view, which the activity does not hold as a field.
   */
  private View view7f0a0587;

  /**
   * The back view, held for listener cleanup.
   */
  private View view7f0a0211;

  public CompleteProfileAddmore2Activity_ViewBinding(CompleteProfileAddmore2Activity target) {
    // Looks up views under the window's decor view, so the activity's content view has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteProfileAddmore2Activity_ViewBinding(
      final CompleteProfileAddmore2Activity target, View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // The skip view is found once as a plain View, then cast for the field, because it is also a
    // click target.
    view = Utils.findRequiredView(source, R.id.textView_skip, "field 'textView_skip' and method 'onClick'");
    target.textView_skip = Utils.castView(view, R.id.textView_skip, "field 'textView_skip'", TextView.class);
    view7f0a0469 = view;
    // The debouncing listener ignores further debounced clicks until the main loop runs again, so
    // a quick double tap submits or navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The submit view gets a listener but no activity field, so it is reachable here only through
    // this binding.
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    view7f0a0587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    CompleteProfileAddmore2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before anything else, so a failure later in this method still
    // prevents a second cleanup.
    this.target = null;

    target.txt_hometitle = null;
    target.textView_skip = null;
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

    // Clearing each listener drops the anonymous listener's reference to the activity.
    view7f0a0469.setOnClickListener(null);
    view7f0a0469 = null;
    view7f0a0587.setOnClickListener(null);
    view7f0a0587 = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
