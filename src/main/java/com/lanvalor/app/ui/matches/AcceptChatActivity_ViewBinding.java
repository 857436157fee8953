/*
 * Connects AcceptChatActivity's annotated fields and its onClick method to views in the layout.
 * The constructor looks up each required view, assigns the six fields and attaches a debouncing
 * click listener to five views, all of which forward to target.onClick. It keeps each clicked view
 * in its own field so unbind can later detach the listener and clear every reference.
 */
package com.lanvalor.app.ui.matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class AcceptChatActivity_ViewBinding implements Unbinder {
  private AcceptChatActivity target;

  private View view2131362380;

  private View view2131363194;

  private View view2131362321;

  private View view2131363085;

  private View view2131363231;

  public AcceptChatActivity_ViewBinding(AcceptChatActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AcceptChatActivity_ViewBinding(final AcceptChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field or method in that error.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // img_user is both a field and a click target, so it is looked up once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_user, "field 'img_user' and method 'onClick'");
    target.img_user = Utils.castView(view, R.id.img_user, "field 'img_user'", ImageView.class);
    view2131362380 = view;
    // The debouncing listener drops a second click that arrives before its reset runs, so a quick
    // double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_datemsg = Utils.findRequiredViewAsType(source, R.id.txt_datemsg, "field 'txt_datemsg'", TextView.class);
    target.txt_online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'txt_online'", TextView.class);
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
    // txt_send has no field in the activity. The view is held only here so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_send, "method 'onClick'");
    view2131363194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131362321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit, "method 'onClick'");
    view2131363085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_userview, "method 'onClick'");
    view2131363231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcceptChatActivity target = this.target;
    // A second call to unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.img_user = null;
    target.txt_name = null;
    target.txt_datemsg = null;
    target.txt_online = null;
    target.txt_msg = null;

    // Removing the listeners stops the views from holding references back to this binding and the
    // activity.
    view2131362380.setOnClickListener(null);
    view2131362380 = null;
    view2131363194.setOnClickListener(null);
    view2131363194 = null;
    view2131362321.setOnClickListener(null);
    view2131362321 = null;
    view2131363085.setOnClickListener(null);
    view2131363085 = null;
    view2131363231.setOnClickListener(null);
    view2131363231 = null;
  }
}
