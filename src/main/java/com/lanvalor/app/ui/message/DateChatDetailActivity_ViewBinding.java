/*
 * Connects DateChatDetailActivity to its layout. The constructor looks up every required view by
 * id, stores each one in the matching activity field, and gives nine views a debouncing click
 * listener that forwards to the activity's single onClick(View). The clickable views are also kept
 * in this object's own fields so that unbind() can detach those listeners later. unbind() must
 * follow construction and may run only once; it clears the activity's view fields and listeners so
 * neither side keeps the other alive after the screen is torn down.
 */
package com.lanvalor.app.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

/**
 * Holds the bound activity until unbind(), plus one View per click binding; each of these fields
 * is non-null between construction and unbind().
 */
public class DateChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(), so a null here marks the binding
   * as already released.
   */
  private DateChatDetailActivity target;

  /**
   * Each of the nine View fields from here down holds one clickable view so unbind() can reach it;
   * they are written only in the constructor.
   */
  private View view2131362431;

  private View view2131362163;

  private View view2131362981;

  private View view2131363100;

  private View view2131362533;

  private View view2131363111;

  private View view2131363110;

  private View view2131362320;

  private View view2131362441;

  /**
   * Looks views up under the window decor view, so setContentView must already have run or the
   * lookups below fail.
   */
  public DateChatDetailActivity_ViewBinding(DateChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in order. The first id missing from source, or bound to a view of the wrong
   * type, stops the constructor with an exception naming the field, and later fields stay unset.
   */
  public DateChatDetailActivity_ViewBinding(final DateChatDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once as a plain View, cast into the
    // activity field, then kept for unbind().
    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.txt_datename = Utils.findRequiredViewAsType(source, R.id.txt_datename, "field 'txt_datename'", TextView.class);
    target.txt_created = Utils.findRequiredViewAsType(source, R.id.txt_created, "field 'txt_created'", TextView.class);
    target.img_user1 = Utils.findRequiredViewAsType(source, R.id.img_user1, "field 'img_user1'", ImageView.class);
    // For clickable fields the view is fetched untyped first, so the same instance both fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.txt_user1view, "field 'txt_user1view' and method 'onClick'");
    target.txt_user1view = Utils.castView(view, R.id.txt_user1view, "field 'txt_user1view'", TextView.class);
    view2131362431 = view;
    // The listener reads target from the final parameter, not this.target, so it keeps working
    // until unbind() removes it. DebouncingOnClickListener drops repeat clicks that arrive before
    // its posted re-enable runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, and the activity tells them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.img_user2 = Utils.findRequiredViewAsType(source, R.id.img_user2, "field 'img_user2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_user2view, "field 'txt_user2view' and method 'onClick'");
    target.txt_user2view = Utils.castView(view, R.id.txt_user2view, "field 'txt_user2view'", TextView.class);
    view2131362163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
    target.txt_confirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txt_confirm'", TextView.class);
    target.txt_unlimited = Utils.findRequiredViewAsType(source, R.id.txt_unlimited, "field 'txt_unlimited'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_exit, "field 'txt_exit' and method 'onClick'");
    target.txt_exit = Utils.castView(view, R.id.txt_exit, "field 'txt_exit'", TextView.class);
    view2131362981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txt_report' and method 'onClick'");
    target.txt_report = Utils.castView(view, R.id.txt_report, "field 'txt_report'", TextView.class);
    view2131363100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'll_calendar' and method 'onClick'");
    target.ll_calendar = Utils.castView(view, R.id.ll_calendar, "field 'll_calendar'", LinearLayout.class);
    view2131362533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_notconfirm = Utils.findRequiredViewAsType(source, R.id.txt_notconfirm, "field 'txt_notconfirm'", TextView.class);
    target.ll_notconfirm = Utils.findRequiredViewAsType(source, R.id.ll_notconfirm, "field 'll_notconfirm'", LinearLayout.class);
    target.ll_confirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.txt_you1 = Utils.findRequiredViewAsType(source, R.id.txt_you1, "field 'txt_you1'", TextView.class);
    target.txt_decide1 = Utils.findRequiredViewAsType(source, R.id.txt_decide1, "field 'txt_decide1'", TextView.class);
    target.img_heart1 = Utils.findRequiredViewAsType(source, R.id.img_heart1, "field 'img_heart1'", ImageView.class);
    target.img_heart2 = Utils.findRequiredViewAsType(source, R.id.img_heart2, "field 'img_heart2'", ImageView.class);
    target.txt_you2 = Utils.findRequiredViewAsType(source, R.id.txt_you2, "field 'txt_you2'", TextView.class);
    target.txt_decide2 = Utils.findRequiredViewAsType(source, R.id.txt_decide2, "field 'txt_decide2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_skip, "field 'textView_skip' and method 'onClick'");
    target.textView_skip = Utils.castView(view, R.id.textView_skip, "field 'textView_skip'", TextView.class);
    view2131363111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_decline, "field 'txt_decline' and method 'onClick'");
    target.txt_decline = Utils.castView(view, R.id.txt_decline, "field 'txt_decline'", TextView.class);
    view2131363110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_accept, "field 'txt_accept' and method 'onClick'");
    target.txt_accept = Utils.castView(view, R.id.txt_accept, "field 'txt_accept'", TextView.class);
    view2131362320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_tip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txt_tip'", TextView.class);
    target.ll_accept = Utils.findRequiredViewAsType(source, R.id.ll_accept, "field 'll_accept'", LinearLayout.class);
    target.txt_datenew = Utils.findRequiredViewAsType(source, R.id.txt_datenew, "field 'txt_datenew'", TextView.class);
    target.ll_datenew = Utils.findRequiredViewAsType(source, R.id.ll_datenew, "field 'll_datenew'", LinearLayout.class);
    // img_back has no activity field, so only the listener is bound and the view is kept just for
    // unbind().
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131362441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    DateChatDetailActivity target = this.target;
    // A second unbind() finds target null and throws here, before touching listener fields that
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected even if the activity
    // object outlives it.
    target.txt_hometitle = null;
    target.txt_datename = null;
    target.txt_created = null;
    target.img_user1 = null;
    target.txt_user1view = null;
    target.img_user2 = null;
    target.txt_user2view = null;
    target.img_heart = null;
    target.txt_confirm = null;
    target.txt_unlimited = null;
    target.txt_exit = null;
    target.txt_report = null;
    target.ll_calendar = null;
    target.txt_notconfirm = null;
    target.ll_notconfirm = null;
    target.ll_confirm = null;
    target.ll_main = null;
    target.txt_you1 = null;
    target.txt_decide1 = null;
    target.img_heart1 = null;
    target.img_heart2 = null;
    target.txt_you2 = null;
    target.txt_decide2 = null;
    target.textView_skip = null;
    target.txt_decline = null;
    target.txt_accept = null;
    target.txt_tip = null;
    target.ll_accept = null;
    target.txt_datenew = null;
    target.ll_datenew = null;

    // Detaching each listener drops the anonymous object that captured the activity, so the views
    // no longer reference it. Every stored view is non-null here, because a constructor that
    // returned normally set all nine.
    view2131362431.setOnClickListener(null);
    view2131362431 = null;
    view2131362163.setOnClickListener(null);
    view2131362163 = null;
    view2131362981.setOnClickListener(null);
    view2131362981 = null;
    view2131363100.setOnClickListener(null);
    view2131363100 = null;
    view2131362533.setOnClickListener(null);
    view2131362533 = null;
    view2131363111.setOnClickListener(null);
    view2131363111 = null;
    view2131363110.setOnClickListener(null);
    view2131363110 = null;
    view2131362320.setOnClickListener(null);
    view2131362320 = null;
    view2131362441.setOnClickListener(null);
    view2131362441 = null;
  }
}
