/*
 * Connects MatchRequestActivity's view fields to the views of its layout and routes taps on four
 * of them to the activity's single onClick. The constructor looks up each id in the given root,
 * assigns the typed fields and keeps the four clicked views in its own fields. unbind later
 * reverses both steps, and it may run only once.
 */
package com.lanvalor.app.MatchRequest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

/**
 * Butter Knife binding for MatchRequestActivity: its @BindView fields and the views of its @OnClick list.
 */
public class MatchRequestActivity_ViewBinding implements Unbinder {
  private MatchRequestActivity target;

  private View txtSendView;
  private View txtSubmitView;
  private View txtEditView;
  private View menuLinLayoutView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set when
   * this runs, or the required lookups throw.
   */
  public MatchRequestActivity_ViewBinding(MatchRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchRequestActivity_ViewBinding(final MatchRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent from source, with
    // the quoted description in its message. findRequiredViewAsType and castView also throw when
    // the view has another class.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.ll_personalmsg = Utils.findRequiredViewAsType(source, R.id.ll_personalmsg, "field 'll_personalmsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_send, "field 'txt_send' and method 'onClick'");
    target.txt_send = Utils.castView(view, R.id.txt_send, "field 'txt_send'", TextView.class);
    txtSendView = view;
    // All four listeners call the same onClick, which must tell the views apart by the View
    // argument. The debouncing base drops taps on any debounced view until its posted re-enable
    // runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_previewmsg = Utils.findRequiredViewAsType(source, R.id.ll_previewmsg, "field 'll_previewmsg'", LinearLayout.class);
    target.edt_msg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edt_msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txt_edit' and method 'onClick'");
    target.txt_edit = Utils.castView(view, R.id.txt_edit, "field 'txt_edit'", TextView.class);
    txtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_msglength = Utils.findRequiredViewAsType(source, R.id.txt_msglength, "field 'txt_msglength'", TextView.class);
    target.txt_yourchance = Utils.findRequiredViewAsType(source, R.id.txt_yourchance, "field 'txt_yourchance'", TextView.class);
    target.txt_wouldlike = Utils.findRequiredViewAsType(source, R.id.txt_wouldlike, "field 'txt_wouldlike'", TextView.class);
    target.txt_online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'txt_online'", TextView.class);
    // menu_lin_layout has no field on the activity and serves only as a click target, so
    // menuLinLayoutView here is its only reference.
    view = Utils.findRequiredView(source, R.id.menu_lin_layout, "method 'onClick'");
    menuLinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling target first makes a second unbind throw instead of clearing everything
    // twice.
    MatchRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views from this layout after unbind.
    target.txt_hometitle = null;
    target.img_back = null;
    target.ll_personalmsg = null;
    target.txt_send = null;
    target.txt_submit = null;
    target.ll_previewmsg = null;
    target.edt_msg = null;
    target.txt_edit = null;
    target.txt_msg = null;
    target.img_profile = null;
    target.txt_info = null;
    target.txt_name = null;
    target.txt_msglength = null;
    target.txt_yourchance = null;
    target.txt_wouldlike = null;
    target.txt_online = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    txtSendView.setOnClickListener(null);
    txtSendView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    menuLinLayoutView.setOnClickListener(null);
    menuLinLayoutView = null;
  }
}
