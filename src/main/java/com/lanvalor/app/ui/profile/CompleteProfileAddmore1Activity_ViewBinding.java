/*
 * Connects the views of CompleteProfileAddmore1Activity to its fields and sends clicks on the
 * skip, submit and back views to the activity's onClick. The constructor finds each view by id in
 * the given view tree, stores the ones the activity declares as fields, and attaches a debouncing
 * click listener to each of the three clickable views. The view variables keep those clickable
 * views so that unbind can detach their listeners. After unbind, every bound field on the activity
 * is null again, and a second call to unbind throws.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class CompleteProfileAddmore1Activity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind clears it; a null value here is how unbind knows the bindings were
   * already cleared.
   */
  private CompleteProfileAddmore1Activity target;

  /**
   * The skip view, kept only so unbind can remove its click listener.
   */
  private View view7f0a0469;

  /**
   * The submit view; the activity has no field for it, so this is its only reference here.
   */
  private View view7f0a0587;

  /**
   * The back view, kept for the same listener cleanup in unbind.
   */
  private View view7f0a0211;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view,
   * or the required views will not be found.
   */
  public CompleteProfileAddmore1Activity_ViewBinding(CompleteProfileAddmore1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root that contains every id looked up below; a missing id or a view of the
   * wrong class throws instead of leaving a field null.
   */
  public CompleteProfileAddmore1Activity_ViewBinding(final CompleteProfileAddmore1Activity target,
      View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // The skip view is both a field and a click target, so it is looked up once as a plain View
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.textView_skip, "field 'textView_skip' and method 'onClick'");
    target.textView_skip = Utils.castView(view, R.id.textView_skip, "field 'textView_skip'", TextView.class);
    view7f0a0469 = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the main loop has
    // run again, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The description names only the method because the submit view is not stored on the activity.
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
    CompleteProfileAddmore1Activity target = this.target;
    // A repeated unbind fails loudly here rather than dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partial failure below leaves this binding marked as
    // used.
    this.target = null;

    target.txt_hometitle = null;
    target.textView_skip = null;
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

    // Removing the listeners drops the anonymous classes' hold on the activity, so it can be
    // collected after the views are gone.
    view7f0a0469.setOnClickListener(null);
    view7f0a0469 = null;
    view7f0a0587.setOnClickListener(null);
    view7f0a0587 = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
