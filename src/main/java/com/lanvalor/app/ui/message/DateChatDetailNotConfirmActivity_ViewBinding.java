/*
 * Connects DateChatDetailNotConfirmActivity to its layout. The constructor fills seventeen view
 * fields by id and gives six views a debouncing listener that forwards to the activity's
 * onClick(View). Each of those six clickable views is also held here so that unbind() can detach
 * its listener. unbind() clears the activity's fields and listeners, and a second call to it
 * throws.
 */
package com.lanvalor.app.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class DateChatDetailNotConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this.
   */
  private DateChatDetailNotConfirmActivity target;

  /**
   * These six fields each keep one clickable view for unbind() and are written only by the
   * constructor.
   */
  private View view2131362431;

  private View view2131362163;

  private View view2131362981;

  private View view2131363100;

  private View view2131362533;

  private View view2131362441;

  /**
   * Looks views up under the window decor view, which holds the layout that onCreate sets with
   * setContentView.
   */
  public DateChatDetailNotConfirmActivity_ViewBinding(DateChatDetailNotConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source or the view has another type. The message
   * names the field, and the activity is left partly bound.
   */
  public DateChatDetailNotConfirmActivity_ViewBinding(final DateChatDetailNotConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.txt_datename = Utils.findRequiredViewAsType(source, R.id.txt_datename, "field 'txt_datename'", TextView.class);
    target.txt_created = Utils.findRequiredViewAsType(source, R.id.txt_created, "field 'txt_created'", TextView.class);
    target.img_user1 = Utils.findRequiredViewAsType(source, R.id.img_user1, "field 'img_user1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_user1view, "field 'txt_user1view' and method 'onClick'");
    target.txt_user1view = Utils.castView(view, R.id.txt_user1view, "field 'txt_user1view'", TextView.class);
    view2131362431 = view;
    // The listener captures the final target parameter, so clicks reach the activity until
    // unbind() clears the listener. The debouncing base class lets one click through per posted
    // re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.txt_confirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txt_confirm'", TextView.class);
    target.txt_you1 = Utils.findRequiredViewAsType(source, R.id.txt_you1, "field 'txt_you1'", TextView.class);
    target.txt_decide1 = Utils.findRequiredViewAsType(source, R.id.txt_decide1, "field 'txt_decide1'", TextView.class);
    target.img_heart1 = Utils.findRequiredViewAsType(source, R.id.img_heart1, "field 'img_heart1'", ImageView.class);
    target.img_heart2 = Utils.findRequiredViewAsType(source, R.id.img_heart2, "field 'img_heart2'", ImageView.class);
    target.txt_you2 = Utils.findRequiredViewAsType(source, R.id.txt_you2, "field 'txt_you2'", TextView.class);
    target.txt_decide2 = Utils.findRequiredViewAsType(source, R.id.txt_decide2, "field 'txt_decide2'", TextView.class);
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
    // ll_calendar and img_back have no field in the activity, so only the untyped view is looked
    // up and kept for unbind().
    view = Utils.findRequiredView(source, R.id.ll_calendar, "method 'onClick'");
    view2131362533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The local copy keeps the activity reachable for the clearing below after this.target is set
    // to null, which is what makes a repeat call throw.
    DateChatDetailNotConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the activity's references to its views lets the hierarchy be collected if the
    // activity object is held longer.
    target.txt_hometitle = null;
    target.txt_datename = null;
    target.txt_created = null;
    target.img_user1 = null;
    target.txt_user1view = null;
    target.img_user2 = null;
    target.txt_user2view = null;
    target.txt_confirm = null;
    target.txt_you1 = null;
    target.txt_decide1 = null;
    target.img_heart1 = null;
    target.img_heart2 = null;
    target.txt_you2 = null;
    target.txt_decide2 = null;
    target.txt_unlimited = null;
    target.txt_exit = null;
    target.txt_report = null;

    // Removing each listener breaks the link from view back to activity. All six fields are
    // non-null here because a repeat call was stopped above.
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
    view2131362441.setOnClickListener(null);
    view2131362441 = null;
  }
}
