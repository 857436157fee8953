/*
 * Connects CompleteProfileStep2Activity to its layout. The constructor finds eleven views by id
 * and stores them in the activity's fields. It also attaches debouncing click listeners to
 * txt_submit, img_back and ll_upper, and each of those listeners calls the activity's onClick.
 * unbind reverses this once, nulling the fields and detaching the three listeners.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class CompleteProfileStep2Activity_ViewBinding implements Unbinder {
  private CompleteProfileStep2Activity target;

  /**
   * These are kept only so that unbind can remove the listeners; txt_submit is the one click
   * target that is also stored as a field on the activity.
   */
  private View txtSubmitView;

  private View imgBackView;

  private View llUpperView;

  public CompleteProfileStep2Activity_ViewBinding(CompleteProfileStep2Activity target) {
    // Searches from the window's decor view, so the content view must already be set, as the
    // activity's onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteProfileStep2Activity_ViewBinding(final CompleteProfileStep2Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw an IllegalStateException naming
    // the field, so the activity never runs with one of these fields null.
    target.edt_occupation = Utils.findRequiredViewAsType(source, R.id.edt_occupation, "field 'edt_occupation'", EditText.class);
    target.text_occupation_layout = Utils.findRequiredViewAsType(source, R.id.text_occupation_layout, "field 'text_occupation_layout'", TextInputLayout.class);
    target.edt_intro = Utils.findRequiredViewAsType(source, R.id.edt_intro, "field 'edt_intro'", EditText.class);
    target.text_intro_layout = Utils.findRequiredViewAsType(source, R.id.text_intro_layout, "field 'text_intro_layout'", TextInputLayout.class);
    target.edt_aboutme = Utils.findRequiredViewAsType(source, R.id.edt_aboutme, "field 'edt_aboutme'", EditText.class);
    target.text_about_layout = Utils.findRequiredViewAsType(source, R.id.text_about_layout, "field 'text_about_layout'", TextInputLayout.class);
    target.txt_aboutcount = Utils.findRequiredViewAsType(source, R.id.txt_aboutcount, "field 'txt_aboutcount'", TextView.class);
    target.txt_introcount = Utils.findRequiredViewAsType(source, R.id.txt_introcount, "field 'txt_introcount'", TextView.class);
    target.txt_occcount = Utils.findRequiredViewAsType(source, R.id.txt_occcount, "field 'txt_occcount'", TextView.class);
    // txt_submit is fetched once and used both for the typed field and for the click listener,
    // which is why the description names both.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    txtSubmitView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid repeated taps on submit reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    CompleteProfileStep2Activity target = this.target;
    // Clearing target first means that a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_occupation = null;
    target.text_occupation_layout = null;
    target.edt_intro = null;
    target.text_intro_layout = null;
    target.edt_aboutme = null;
    target.text_about_layout = null;
    target.txt_aboutcount = null;
    target.txt_introcount = null;
    target.txt_occcount = null;
    target.txt_submit = null;
    target.txt_hometitle = null;

    // Detaching the listeners removes the views' references to the anonymous listeners that
    // capture target.
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llUpperView.setOnClickListener(null);
    llUpperView = null;
  }
}
