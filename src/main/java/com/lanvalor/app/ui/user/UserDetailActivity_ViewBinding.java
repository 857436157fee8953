/*
 * Connects a UserDetailActivity's views to its fields and sends clicks on five of them to the
 * activity's onClick. The constructor searches a root view for each id, casts the match to the
 * field's declared type and assigns it. Each lookup is required, so an id missing from the layout
 * stops binding with an exception that names the field. The five clickable views are also kept in
 * private fields so unbind can detach their listeners. unbind may run only once; afterwards every
 * bound field on the activity is null.
 */
package com.lanvalor.app.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private UserDetailActivity target;

  /**
   * Holds the rl_back view so unbind can remove its click listener after the activity's own field
   * has been nulled.
   */
  private View view7f0a0397;

  /**
   * Holds the txt_about view for listener removal in unbind.
   */
  private View view7f0a04c8;

  /**
   * Holds the txt_mydates view for listener removal in unbind.
   */
  private View view7f0a0544;

  /**
   * Holds the txt_compablity view for listener removal in unbind.
   */
  private View view7f0a04f1;

  /**
   * Holds the img_star view for listener removal in unbind.
   */
  private View view7f0a0249;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id cannot be found under
    // source.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view7f0a0397 = view;
    // The debouncing wrapper filters rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, so that method must tell the clicked
        // view apart by its id.
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // call and needs no saved reference.
    target.storiesProgressView = Utils.findRequiredViewAsType(source, R.id.stories, "field 'storiesProgressView'", StoriesProgressView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // skip and reverse are bound as plain View, so no cast is checked for them.
    target.skip = Utils.findRequiredView(source, R.id.skip, "field 'skip'");
    target.reverse = Utils.findRequiredView(source, R.id.reverse, "field 'reverse'");
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'txt_online'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
    target.txt_interest = Utils.findRequiredViewAsType(source, R.id.txt_interest, "field 'txt_interest'", TextView.class);
    // The local view is reused, so each clickable view is stored in its own field before the next
    // lookup replaces it.
    view = Utils.findRequiredView(source, R.id.txt_about, "field 'txt_about' and method 'onClick'");
    target.txt_about = Utils.castView(view, R.id.txt_about, "field 'txt_about'", TextView.class);
    view7f0a04c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_mydates, "field 'txt_mydates' and method 'onClick'");
    target.txt_mydates = Utils.castView(view, R.id.txt_mydates, "field 'txt_mydates'", TextView.class);
    view7f0a0544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_compablity, "field 'txt_compablity' and method 'onClick'");
    target.txt_compablity = Utils.castView(view, R.id.txt_compablity, "field 'txt_compablity'", TextView.class);
    view7f0a04f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_star, "field 'img_star' and method 'onClick'");
    target.img_star = Utils.castView(view, R.id.img_star, "field 'img_star'", ImageView.class);
    view7f0a0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
    target.main_llout = Utils.findRequiredViewAsType(source, R.id.main_llout, "field 'main_llout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so this.target can be cleared first while the activity's fields are
    // still reachable for nulling.
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call hit the exception above.
    this.target = null;

    // Dropping these references lets the views be freed even if the activity object itself stays
    // alive.
    target.rl_back = null;
    target.storiesProgressView = null;
    target.image = null;
    target.skip = null;
    target.reverse = null;
    target.txt_name = null;
    target.txt_online = null;
    target.txt_status = null;
    target.txt_info = null;
    target.txt_interest = null;
    target.txt_about = null;
    target.txt_mydates = null;
    target.txt_compablity = null;
    target.img_star = null;
    target.mPager = null;
    target.main_llout = null;

    // The saved view fields are used here because the activity's fields were already set to null
    // above.
    view7f0a0397.setOnClickListener(null);
    view7f0a0397 = null;
    view7f0a04c8.setOnClickListener(null);
    view7f0a04c8 = null;
    view7f0a0544.setOnClickListener(null);
    view7f0a0544 = null;
    view7f0a04f1.setOnClickListener(null);
    view7f0a04f1 = null;
    view7f0a0249.setOnClickListener(null);
    view7f0a0249 = null;
  }
}
