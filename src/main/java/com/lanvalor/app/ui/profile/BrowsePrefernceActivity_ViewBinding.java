/*
 * Connects the views of the BrowsePrefernceActivity layout to that activity's fields and sends
 * clicks on five views to its onClick method, then undoes all of it in unbind. The two-argument
 * constructor looks each view up by id under a root view, casts it to the field's declared type
 * and stores it on the target. The five clickable views are also kept in this object's own fields,
 * so unbind can detach their listeners later. The activity's bound fields are non-null from
 * construction until unbind. Only the first unbind call succeeds; a second one throws because the
 * target reference has already been cleared.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class BrowsePrefernceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings were already cleared, which is
   * how unbind detects a repeated call.
   */
  private BrowsePrefernceActivity target;

  /**
   * The clickable views are kept here, separately from the activity's fields, so unbind can remove
   * their listeners; img_back and img_pin exist only here, because the activity has no fields for
   * them.
   */
  private View textViewSkipView;

  private View txtLocationView;

  private View edtDateView;

  private View imgBackView;

  private View imgPinView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required-view lookups below cannot find their ids and throw.
   */
  public BrowsePrefernceActivity_ViewBinding(BrowsePrefernceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowsePrefernceActivity_ViewBinding(final BrowsePrefernceActivity target, View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, remembered
    // for unbind and then given a listener, all from the same reference.
    view = Utils.findRequiredView(source, R.id.textView_skip, "field 'textView_skip' and method 'onClick'");
    target.textView_skip = Utils.castView(view, R.id.textView_skip, "field 'textView_skip'", TextView.class);
    textViewSkipView = view;
    // The ButterKnife debouncing listener drops a second click that arrives before the first one's
    // reset has run, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txt_location' and method 'onClick'");
    target.txt_location = Utils.castView(view, R.id.txt_location, "field 'txt_location'", TextView.class);
    txtLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rdgseking = Utils.findRequiredViewAsType(source, R.id.rdgseking, "field 'rdgseking'", RadioGroup.class);
    target.rdseekmale = Utils.findRequiredViewAsType(source, R.id.rdseekmale, "field 'rdseekmale'", RadioButton.class);
    target.rdseekfemale = Utils.findRequiredViewAsType(source, R.id.rdseekfemale, "field 'rdseekfemale'", RadioButton.class);
    target.rdseekboth = Utils.findRequiredViewAsType(source, R.id.rdseekboth, "field 'rdseekboth'", RadioButton.class);
    target.sbAgeRange = Utils.findRequiredViewAsType(source, R.id.sbAgeRange, "field 'sbAgeRange'", CrystalRangeSeekbar.class);
    target.txt_agerange = Utils.findRequiredViewAsType(source, R.id.txt_agerange, "field 'txt_agerange'", TextView.class);
    target.spn_ethincity = Utils.findRequiredViewAsType(source, R.id.spn_ethincity, "field 'spn_ethincity'", Spinner.class);
    target.spn_religion = Utils.findRequiredViewAsType(source, R.id.spn_religion, "field 'spn_religion'", Spinner.class);
    target.spn_education = Utils.findRequiredViewAsType(source, R.id.spn_education, "field 'spn_education'", Spinner.class);
    target.chk_weekday = Utils.findRequiredViewAsType(source, R.id.chk_weekday, "field 'chk_weekday'", CheckBox.class);
    target.chk_weekend = Utils.findRequiredViewAsType(source, R.id.chk_weekend, "field 'chk_weekend'", CheckBox.class);
    target.chkdaytime = Utils.findRequiredViewAsType(source, R.id.chkdaytime, "field 'chkdaytime'", CheckBox.class);
    target.chkevening = Utils.findRequiredViewAsType(source, R.id.chkevening, "field 'chkevening'", CheckBox.class);
    target.chkspecify = Utils.findRequiredViewAsType(source, R.id.chkspecify, "field 'chkspecify'", CheckBox.class);
    // edt_date gets a click listener as well as a field, so tapping the date field goes through
    // the activity's onClick.
    view = Utils.findRequiredView(source, R.id.edt_date, "field 'edt_date' and method 'onClick'");
    target.edt_date = Utils.castView(view, R.id.edt_date, "field 'edt_date'", EditText.class);
    edtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.text_date_layout = Utils.findRequiredViewAsType(source, R.id.text_date_layout, "field 'text_date_layout'", TextInputLayout.class);
    target.text_education_layout = Utils.findRequiredViewAsType(source, R.id.text_education_layout, "field 'text_education_layout'", TextInputLayout.class);
    target.text_religion_layout = Utils.findRequiredViewAsType(source, R.id.text_religion_layout, "field 'text_religion_layout'", TextInputLayout.class);
    target.text_ethinicty_layout = Utils.findRequiredViewAsType(source, R.id.text_ethinicty_layout, "field 'text_ethinicty_layout'", TextInputLayout.class);
    target.text_error_layout = Utils.findRequiredViewAsType(source, R.id.text_error_layout, "field 'text_error_layout'", TextInputLayout.class);
    target.img_calendar = Utils.findRequiredViewAsType(source, R.id.img_calendar, "field 'img_calendar'", ImageView.class);
    // Only a click is bound here, so the description passed for a missing-view error names just
    // the method and no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin, "method 'onClick'");
    imgPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BrowsePrefernceActivity target = this.target;
    // Reading and clearing the target first makes a second unbind fail fast instead of nulling
    // fields on an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.textView_skip = null;
    target.txt_location = null;
    target.rdgseking = null;
    target.rdseekmale = null;
    target.rdseekfemale = null;
    target.rdseekboth = null;
    target.sbAgeRange = null;
    target.txt_agerange = null;
    target.spn_ethincity = null;
    target.spn_religion = null;
    target.spn_education = null;
    target.chk_weekday = null;
    target.chk_weekend = null;
    target.chkdaytime = null;
    target.chkevening = null;
    target.chkspecify = null;
    target.edt_date = null;
    target.text_date_layout = null;
    target.text_education_layout = null;
    target.text_religion_layout = null;
    target.text_ethinicty_layout = null;
    target.text_error_layout = null;
    target.img_calendar = null;

    // Removing each listener matters because the anonymous listeners capture target; leaving them
    // attached would keep the activity reachable through its views.
    textViewSkipView.setOnClickListener(null);
    textViewSkipView = null;
    txtLocationView.setOnClickListener(null);
    txtLocationView = null;
    edtDateView.setOnClickListener(null);
    edtDateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPinView.setOnClickListener(null);
    imgPinView = null;
  }
}
