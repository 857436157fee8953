/*
 * Connects AcceptDateRequestActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view and assigns it straight into the activity's
 * package-level fields. Clicks on send, back and edit go to the activity's onClick through a
 * debouncing listener that drops rapid repeat clicks. The three clickable views are kept so unbind
 * can detach their listeners and null every field, leaving no view holding the activity.
 */
package com.lanvalor.app.ui.date.request;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class AcceptDateRequestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private AcceptDateRequestActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners; none of them is a
   * field on the activity.
   */
  private View viewTxtSend;

  private View viewImgBack;

  private View viewTxtEdit;

  public AcceptDateRequestActivity_ViewBinding(AcceptDateRequestActivity target) {
    // The one-argument form searches the activity's entire window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AcceptDateRequestActivity_ViewBinding(final AcceptDateRequestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails here at bind time. The quoted text names the member in that error.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.img_date = Utils.findRequiredViewAsType(source, R.id.img_date, "field 'img_date'", ImageView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.txt_online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'txt_online'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_datemsg = Utils.findRequiredViewAsType(source, R.id.txt_datemsg, "field 'txt_datemsg'", TextView.class);
    target.txt_chance = Utils.findRequiredViewAsType(source, R.id.txt_chance, "field 'txt_chance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_send, "method 'onClick'");
    viewTxtSend = view;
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
    view = Utils.findRequiredView(source, R.id.txt_edit, "method 'onClick'");
    viewTxtEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AcceptDateRequestActivity target = this.target;
    // A second unbind throws. target is nulled first, so the check fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.img_date = null;
    target.img_user = null;
    target.txt_online = null;
    target.txt_title = null;
    target.txt_datemsg = null;
    target.txt_chance = null;

    viewTxtSend.setOnClickListener(null);
    viewTxtSend = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTxtEdit.setOnClickListener(null);
    viewTxtEdit = null;
  }
}
