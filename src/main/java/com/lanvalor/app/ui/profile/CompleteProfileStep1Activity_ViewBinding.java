/*
 * Wires the views of CompleteProfileStep1Activity's layout into that activity's fields, routes
 * clicks on six views to its single onClick method, and undoes both in unbind. The constructor
 * looks up each view by id under a root view, casts it and stores it on the target. For each
 * clickable view it also keeps a private reference so that unbind can detach the listener later.
 * The layout must already be in place when the binding is built, and unbind may run only once.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class CompleteProfileStep1Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CompleteProfileStep1Activity target;

  /**
   * These views are kept only so that unbind can remove their click listeners; edt_dob and
   * edt_currlocation are also stored as typed fields on the target.
   */
  private View edtDobView;

  private View edtCurrlocationView;

  private View txtSubmitView;

  private View imgBackView;

  private View imgPinView;

  private View llUpperView;

  /**
   * Uses the activity window's decor view as the search root, so the activity must have set its
   * content view first or the required lookups throw.
   */
  public CompleteProfileStep1Activity_ViewBinding(CompleteProfileStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteProfileStep1Activity_ViewBinding(final CompleteProfileStep1Activity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the quoted field if the
    // id is absent under source or the view has another type, so a layout missing any of these ids
    // fails here rather than later with a null field.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.edt_fname = Utils.findRequiredViewAsType(source, R.id.edt_fname, "field 'edt_fname'", EditText.class);
    target.text_fname_layout = Utils.findRequiredViewAsType(source, R.id.text_fname_layout, "field 'text_fname_layout'", TextInputLayout.class);
    target.text_lname_layout = Utils.findRequiredViewAsType(source, R.id.text_lname_layout, "field 'text_lname_layout'", TextInputLayout.class);
    target.text_email_layout = Utils.findRequiredViewAsType(source, R.id.text_email_layout, "field 'text_email_layout'", TextInputLayout.class);
    target.text_pno_layout = Utils.findRequiredViewAsType(source, R.id.text_pno_layout, "field 'text_pno_layout'", TextInputLayout.class);
    target.edt_lname = Utils.findRequiredViewAsType(source, R.id.edt_lname, "field 'edt_lname'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_pno = Utils.findRequiredViewAsType(source, R.id.edt_pno, "field 'edt_pno'", EditText.class);
    target.text_dob_layout = Utils.findRequiredViewAsType(source, R.id.text_dob_layout, "field 'text_dob_layout'", TextInputLayout.class);
    target.text_location_layout = Utils.findRequiredViewAsType(source, R.id.text_location_layout, "field 'text_location_layout'", TextInputLayout.class);
    // For views that are both fields and click targets, the untyped view is fetched once, cast for
    // the field and kept for unbind, and the description names both uses so that a failed lookup
    // says which binding broke.
    view = Utils.findRequiredView(source, R.id.edt_dob, "field 'edt_dob' and method 'onClick'");
    target.edt_dob = Utils.castView(view, R.id.edt_dob, "field 'edt_dob'", EditText.class);
    edtDobView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, and every handler here funnels to the same target.onClick, which must tell views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rdggender = Utils.findRequiredViewAsType(source, R.id.rdggender, "field 'rdggender'", RadioGroup.class);
    target.rdgseking = Utils.findRequiredViewAsType(source, R.id.rdgseking, "field 'rdgseking'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.edt_currlocation, "field 'edt_currlocation' and method 'onClick'");
    target.edt_currlocation = Utils.castView(view, R.id.edt_currlocation, "field 'edt_currlocation'", AutoCompleteTextView.class);
    edtCurrlocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_calendar = Utils.findRequiredViewAsType(source, R.id.img_calendar, "field 'img_calendar'", ImageView.class);
    // txt_submit, img_back, img_pin and ll_upper are click targets only; the activity has no
    // fields for them, so only these private references keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin, "method 'onClick'");
    imgPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upper, "method 'onClick'");
    llUpperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteProfileStep1Activity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.edt_fname = null;
    target.text_fname_layout = null;
    target.text_lname_layout = null;
    target.text_email_layout = null;
    target.text_pno_layout = null;
    target.edt_lname = null;
    target.edt_email = null;
    target.edt_pno = null;
    target.text_dob_layout = null;
    target.text_location_layout = null;
    target.edt_dob = null;
    target.rdggender = null;
    target.rdgseking = null;
    target.edt_currlocation = null;
    target.img_calendar = null;

    // Removing the listeners stops the views from calling into the activity through the anonymous
    // listeners, which capture the final target reference.
    edtDobView.setOnClickListener(null);
    edtDobView = null;
    edtCurrlocationView.setOnClickListener(null);
    edtCurrlocationView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPinView.setOnClickListener(null);
    imgPinView = null;
    llUpperView.setOnClickListener(null);
    llUpperView = null;
  }
}
