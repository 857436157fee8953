/*
 * Wires DateRequestActivity's annotated views and click handler to its layout. The constructor
 * finds each required view by id and assigns it into the activity's package-level fields. Clicks
 * on submit and back go to the activity's onClick through a debouncing listener that drops rapid
 * repeats. unbind reverses this once, nulling the fields and removing both listeners; a second
 * call throws.
 */
package com.lanvalor.app.ui.date.request;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class DateRequestActivity_ViewBinding implements Unbinder {
  private DateRequestActivity target;

  /**
   * Held so unbind can remove the submit listener; the same view also sits in target.txt_submit.
   */
  private View viewTxtSubmit;

  private View viewImgBack;

  public DateRequestActivity_ViewBinding(DateRequestActivity target) {
    // Binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DateRequestActivity_ViewBinding(final DateRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing from the layout or the view has a
    // different type.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.txt_dateidea = Utils.findRequiredViewAsType(source, R.id.txt_dateidea, "field 'txt_dateidea'", TextView.class);
    target.img_date = Utils.findRequiredViewAsType(source, R.id.img_date, "field 'img_date'", ImageView.class);
    target.txt_pmsg = Utils.findRequiredViewAsType(source, R.id.txt_pmsg, "field 'txt_pmsg'", TextView.class);
    target.edt_message = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edt_message'", EditText.class);
    target.txt_msgcount = Utils.findRequiredViewAsType(source, R.id.txt_msgcount, "field 'txt_msgcount'", TextView.class);
    // txt_submit is both a field and a click target, so it is found once, cast for the field, and
    // the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    viewTxtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DateRequestActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.txt_dateidea = null;
    target.img_date = null;
    target.txt_pmsg = null;
    target.edt_message = null;
    target.txt_msgcount = null;
    target.txt_submit = null;

    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
