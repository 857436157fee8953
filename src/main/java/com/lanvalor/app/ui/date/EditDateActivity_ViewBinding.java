/*
 * Connects the date editing form's layout to its activity. The constructor finds every required
 * view by id, including input fields, checkboxes, radio buttons, a spinner, text input layouts and
 * a tag container, and writes each into the activity. It attaches debounced click listeners to
 * five views, all forwarding to the activity's single onClick, and keeps those five views so
 * unbind can detach them. unbind, which may run only once, nulls the 40 activity fields and
 * removes the listeners.
 */
package com.lanvalor.app.ui.date;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

/**
 * Implements Unbinder so the activity can release all bound views and click listeners through one
 * unbind call.
 */
public class EditDateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and uses that null to reject a
   * repeated call.
   */
  private EditDateActivity target;

  /**
   * Views that have a click listener are saved here so that unbind can detach it. imgBackView
   * exists only here, because the activity has no field for the back view.
   */
  private View edtDateView;
  private View txtSubmitView;
  private View txtNextView;
  private View edtVenueView;
  private View imgBackView;

  /**
   * Searches from the window's decor view, so the form's layout must already be set on the
   * activity when this runs.
   */
  public EditDateActivity_ViewBinding(EditDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or bound to a view of a different type, throws during
   * construction. The quoted description names the field in that error.
   */
  public EditDateActivity_ViewBinding(final EditDateActivity target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast, saving for unbind and listener registration.
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for every view that needs no
    // listener.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.img_template = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'img_template'", ImageView.class);
    target.img_camera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'img_camera'", ImageView.class);
    target.chkActive = Utils.findRequiredViewAsType(source, R.id.chkActive, "field 'chkActive'", CheckBox.class);
    target.chkCultural = Utils.findRequiredViewAsType(source, R.id.chkCultural, "field 'chkCultural'", CheckBox.class);
    target.chkDining = Utils.findRequiredViewAsType(source, R.id.chkDining, "field 'chkDining'", CheckBox.class);
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    target.text_title_layout = Utils.findRequiredViewAsType(source, R.id.text_title_layout, "field 'text_title_layout'", TextInputLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.text_describe_layout = Utils.findRequiredViewAsType(source, R.id.text_describe_layout, "field 'text_describe_layout'", TextInputLayout.class);
    target.text_venue_layout = Utils.findRequiredViewAsType(source, R.id.text_venue_layout, "field 'text_venue_layout'", TextInputLayout.class);
    target.edt_describe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'edt_describe'", EditText.class);
    target.txt_describe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txt_describe'", TextView.class);
    target.text_location_layout = Utils.findRequiredViewAsType(source, R.id.text_location_layout, "field 'text_location_layout'", TextInputLayout.class);
    // The view with this id must be an AutoCompleteTextView or a subclass, or the cast fails at
    // bind time.
    target.edt_location = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'edt_location'", AutoCompleteTextView.class);
    target.chk_weekday = Utils.findRequiredViewAsType(source, R.id.chk_weekday, "field 'chk_weekday'", CheckBox.class);
    target.chk_weekend = Utils.findRequiredViewAsType(source, R.id.chk_weekend, "field 'chk_weekend'", CheckBox.class);
    target.chkdaytime = Utils.findRequiredViewAsType(source, R.id.chkdaytime, "field 'chkdaytime'", CheckBox.class);
    target.chkevening = Utils.findRequiredViewAsType(source, R.id.chkevening, "field 'chkevening'", CheckBox.class);
    target.chkspecify = Utils.findRequiredViewAsType(source, R.id.chkspecify, "field 'chkspecify'", CheckBox.class);
    // edt_date is both an activity field and a click target, so tapping the date field itself
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.edt_date, "field 'edt_date' and method 'onClick'");
    target.edt_date = Utils.castView(view, R.id.edt_date, "field 'edt_date'", EditText.class);
    edtDateView = view;
    // Debounced, so a click arriving before the listener re-enables itself on the main thread is
    // dropped. The anonymous listener captures the final target, keeping the activity reachable
    // from this view until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick with the clicked view, so that view is the only
        // way to tell them apart.
        target.onClick(p0);
      }
    });
    target.text_date_layout = Utils.findRequiredViewAsType(source, R.id.text_date_layout, "field 'text_date_layout'", TextInputLayout.class);
    target.img_date = Utils.findRequiredViewAsType(source, R.id.img_date, "field 'img_date'", ImageView.class);
    target.rdgpay = Utils.findRequiredViewAsType(source, R.id.rdgpay, "field 'rdgpay'", RadioGroup.class);
    target.rdme = Utils.findRequiredViewAsType(source, R.id.rdme, "field 'rdme'", RadioButton.class);
    target.rdyou = Utils.findRequiredViewAsType(source, R.id.rdyou, "field 'rdyou'", RadioButton.class);
    target.rdboth = Utils.findRequiredViewAsType(source, R.id.rdboth, "field 'rdboth'", RadioButton.class);
    target.text_reason_layout = Utils.findRequiredViewAsType(source, R.id.text_reason_layout, "field 'text_reason_layout'", TextInputLayout.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
    target.spn_coast = Utils.findRequiredViewAsType(source, R.id.spn_coast, "field 'spn_coast'", Spinner.class);
    target.edt_tag = Utils.findRequiredViewAsType(source, R.id.edt_tag, "field 'edt_tag'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txt_next' and method 'onClick'");
    target.txt_next = Utils.castView(view, R.id.txt_next, "field 'txt_next'", TextView.class);
    txtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagContainerLayout = Utils.findRequiredViewAsType(source, R.id.mTagContainerLayout, "field 'mTagContainerLayout'", TagContainerLayout.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", AutoCompleteTextView.class);
    target.edt_website = Utils.findRequiredViewAsType(source, R.id.edt_website, "field 'edt_website'", AutoCompleteTextView.class);
    // edt_venue is also a click target, so a tap on the venue field goes through onClick, the same
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.edt_venue, "field 'edt_venue' and method 'onClick'");
    target.edt_venue = Utils.castView(view, R.id.edt_venue, "field 'edt_venue'", AutoCompleteTextView.class);
    edtVenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_venue = Utils.findRequiredViewAsType(source, R.id.ll_venue, "field 'll_venue'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_website = Utils.findRequiredViewAsType(source, R.id.ll_website, "field 'll_website'", LinearLayout.class);
    // Bound for its click only. There is no activity field, so only the method appears in the
    // error description.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls this.target before clearing anything, so a second call fails the check and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    EditDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are all null, and any code that reads them after
    // unbinding sees null.
    target.txt_hometitle = null;
    target.img_template = null;
    target.img_camera = null;
    target.chkActive = null;
    target.chkCultural = null;
    target.chkDining = null;
    target.edt_title = null;
    target.text_title_layout = null;
    target.txt_title = null;
    target.text_describe_layout = null;
    target.text_venue_layout = null;
    target.edt_describe = null;
    target.txt_describe = null;
    target.text_location_layout = null;
    target.edt_location = null;
    target.chk_weekday = null;
    target.chk_weekend = null;
    target.chkdaytime = null;
    target.chkevening = null;
    target.chkspecify = null;
    target.edt_date = null;
    target.text_date_layout = null;
    target.img_date = null;
    target.rdgpay = null;
    target.rdme = null;
    target.rdyou = null;
    target.rdboth = null;
    target.text_reason_layout = null;
    target.edt_reason = null;
    target.spn_coast = null;
    target.edt_tag = null;
    target.txt_submit = null;
    target.txt_next = null;
    target.mTagContainerLayout = null;
    target.edt_phone = null;
    target.edt_website = null;
    target.edt_venue = null;
    target.ll_venue = null;
    target.ll_phone = null;
    target.ll_website = null;

    // Removing the listeners breaks the link from each view back to the captured activity. All
    // five fields are set whenever construction completes, so none is null here.
    edtDateView.setOnClickListener(null);
    edtDateView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtNextView.setOnClickListener(null);
    txtNextView = null;
    edtVenueView.setOnClickListener(null);
    edtVenueView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
