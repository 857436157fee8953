/*
 * Connects the date detail screen's layout to its activity. On construction it looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that all forward to the activity's onClick. The views that get listeners are also kept in this
 * binding's own fields so that unbind can detach them. unbind clears the 38 activity fields and
 * the 9 listeners, and it may run only once. Lookups fail unless the layout is already present
 * under the root view passed in.
 */
package com.lanvalor.app.ui.date;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

/**
 * Implements Unbinder so the owner can release, through one unbind call, every view reference and
 * listener this binding created.
 */
public class DateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks a binding that has already
   * been cleared and makes a second unbind throw.
   */
  private DateDetailActivity target;

  /**
   * Each view that holds a listener is kept here, apart from the activity's fields. img_back and
   * rl_user have no field on the activity, and unbind still needs every one of these views to
   * remove its listener.
   */
  private View imgStarView;
  private View txtSubmitView;
  private View txtReportView;
  private View imgDotView;
  private View txtWebsitecommonView;
  private View txtPhonecommonView;
  private View rlPromoView;
  private View imgBackView;
  private View rlUserView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity window.
   */
  public DateDetailActivity_ViewBinding(DateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source, and the quoted description names the field
   * or method in that error. A layout missing any of these ids therefore fails here, not later
   * through a null field.
   */
  public DateDetailActivity_ViewBinding(final DateDetailActivity target, View source) {
    this.target = target;

    // Reused scratch reference. Each clickable view is found once, then cast into the activity
    // field, saved for unbind and given its listener.
    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.img_template = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'img_template'", ImageView.class);
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType, because the
    // same view must also be saved and receive a listener.
    view = Utils.findRequiredView(source, R.id.img_star, "field 'img_star' and method 'onClick'");
    target.img_star = Utils.castView(view, R.id.img_star, "field 'img_star'", ImageView.class);
    imgStarView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once. The listener captures the final target
    // parameter, which keeps the activity reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding passes the clicked view to the same onClick, so that view
        // is the only thing that tells the nine click sources apart.
        target.onClick(p0);
      }
    });
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_titles = Utils.findRequiredViewAsType(source, R.id.txt_titles, "field 'txt_titles'", TextView.class);
    target.txt_venuname = Utils.findRequiredViewAsType(source, R.id.txt_venuname, "field 'txt_venuname'", TextView.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.txt_availablity = Utils.findRequiredViewAsType(source, R.id.txt_availablity, "field 'txt_availablity'", TextView.class);
    target.txt_whopay = Utils.findRequiredViewAsType(source, R.id.txt_whopay, "field 'txt_whopay'", TextView.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    target.txt_coast = Utils.findRequiredViewAsType(source, R.id.txt_coast, "field 'txt_coast'", TextView.class);
    target.ll_active = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'll_active'", LinearLayout.class);
    target.ll_cultural = Utils.findRequiredViewAsType(source, R.id.ll_cultural, "field 'll_cultural'", LinearLayout.class);
    target.ll_dianing = Utils.findRequiredViewAsType(source, R.id.ll_dianing, "field 'll_dianing'", LinearLayout.class);
    target.txt_except = Utils.findRequiredViewAsType(source, R.id.txt_except, "field 'txt_except'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txt_report' and method 'onClick'");
    target.txt_report = Utils.castView(view, R.id.txt_report, "field 'txt_report'", TextView.class);
    txtReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dot, "field 'img_dot' and method 'onClick'");
    target.img_dot = Utils.castView(view, R.id.img_dot, "field 'img_dot'", ImageView.class);
    imgDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_promotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
    target.img_promoapplied = Utils.findRequiredViewAsType(source, R.id.img_promoapplied, "field 'img_promoapplied'", ImageView.class);
    target.ll_managedates = Utils.findRequiredViewAsType(source, R.id.ll_managedates, "field 'll_managedates'", LinearLayout.class);
    target.ll_datedetail = Utils.findRequiredViewAsType(source, R.id.ll_datedetail, "field 'll_datedetail'", LinearLayout.class);
    target.txt_coastmanagedates = Utils.findRequiredViewAsType(source, R.id.txt_coastmanagedates, "field 'txt_coastmanagedates'", TextView.class);
    target.txt_nopromo = Utils.findRequiredViewAsType(source, R.id.txt_nopromo, "field 'txt_nopromo'", TextView.class);
    target.txt_website = Utils.findRequiredViewAsType(source, R.id.txt_website, "field 'txt_website'", TextView.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_websitecommon, "field 'txt_websitecommon' and method 'onClick'");
    target.txt_websitecommon = Utils.castView(view, R.id.txt_websitecommon, "field 'txt_websitecommon'", TextView.class);
    txtWebsitecommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_phonecommon, "field 'txt_phonecommon' and method 'onClick'");
    target.txt_phonecommon = Utils.castView(view, R.id.txt_phonecommon, "field 'txt_phonecommon'", TextView.class);
    txtPhonecommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_webphn = Utils.findRequiredViewAsType(source, R.id.ll_webphn, "field 'll_webphn'", LinearLayout.class);
    target.txt_website_txt = Utils.findRequiredViewAsType(source, R.id.txt_website_txt, "field 'txt_website_txt'", TextView.class);
    target.txt_phone_txt = Utils.findRequiredViewAsType(source, R.id.txt_phone_txt, "field 'txt_phone_txt'", TextView.class);
    target.img_promo = Utils.findRequiredViewAsType(source, R.id.img_promo, "field 'img_promo'", ImageView.class);
    target.txt_name1 = Utils.findRequiredViewAsType(source, R.id.txt_name1, "field 'txt_name1'", TextView.class);
    target.txt_comp = Utils.findRequiredViewAsType(source, R.id.txt_comp, "field 'txt_comp'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_promo, "field 'rl_promo' and method 'onClick'");
    target.rl_promo = Utils.castView(view, R.id.rl_promo, "field 'rl_promo'", RelativeLayout.class);
    rlPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here. The activity has no field for this view, so the error
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before doing anything else, so a repeated call
   * hits the null check and throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    DateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbinding; any later read
    // of them in the activity sees null.
    target.txt_hometitle = null;
    target.img_template = null;
    target.img_star = null;
    target.img_user = null;
    target.txt_name = null;
    target.txt_titles = null;
    target.txt_venuname = null;
    target.txt_distance = null;
    target.txt_location = null;
    target.txt_availablity = null;
    target.txt_whopay = null;
    target.txt_reason = null;
    target.txt_coast = null;
    target.ll_active = null;
    target.ll_cultural = null;
    target.ll_dianing = null;
    target.txt_except = null;
    target.txt_submit = null;
    target.txt_report = null;
    target.img_dot = null;
    target.ll_promotion = null;
    target.img_promoapplied = null;
    target.ll_managedates = null;
    target.ll_datedetail = null;
    target.txt_coastmanagedates = null;
    target.txt_nopromo = null;
    target.txt_website = null;
    target.txt_number = null;
    target.txt_websitecommon = null;
    target.txt_phonecommon = null;
    target.ll_webphn = null;
    target.txt_website_txt = null;
    target.txt_phone_txt = null;
    target.img_promo = null;
    target.txt_name1 = null;
    target.txt_comp = null;
    target.txt_date = null;
    target.rl_promo = null;

    // Removing each listener drops the view's reference to the captured activity. These fields are
    // non-null here because the constructor either sets every one of them or throws before the
    // binding exists.
    imgStarView.setOnClickListener(null);
    imgStarView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtReportView.setOnClickListener(null);
    txtReportView = null;
    imgDotView.setOnClickListener(null);
    imgDotView = null;
    txtWebsitecommonView.setOnClickListener(null);
    txtWebsitecommonView = null;
    txtPhonecommonView.setOnClickListener(null);
    txtPhonecommonView = null;
    rlPromoView.setOnClickListener(null);
    rlPromoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
  }
}
