/*
 * Connects PromotionDetailsActivity's annotated fields to views found by id under a source view,
 * and routes clicks on four views to target.onClick through debouncing listeners. unbind undoes
 * this by clearing the fields and listeners and detaching the target.
 */
package com.lanvalor.app.ui.promos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class PromotionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks bindings that are already cleared.
   */
  private PromotionDetailsActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View viewGetdeal;
  private View viewWebsite;
  private View viewNumber;
  private View viewBack;

  public PromotionDetailsActivity_ViewBinding(PromotionDetailsActivity target) {
    // Uses the window's decor view as the source, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionDetailsActivity_ViewBinding(PromotionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field if the id is missing from the layout or the view has
    // the wrong type.
    target.img_promo = Utils.findRequiredViewAsType(source, R.id.img_promo, "field 'img_promo'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_sortdesc = Utils.findRequiredViewAsType(source, R.id.txt_sortdesc, "field 'txt_sortdesc'", TextView.class);
    // For a field that also takes clicks, the view is looked up once, cast for the field, kept,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_getdeal, "field 'txt_getdeal' and method 'onClick'");
    target.txt_getdeal = Utils.castView(view, R.id.txt_getdeal, "field 'txt_getdeal'", TextView.class);
    viewGetdeal = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_website, "field 'txt_website' and method 'onClick'");
    target.txt_website = Utils.castView(view, R.id.txt_website, "field 'txt_website'", TextView.class);
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number, "field 'txt_number' and method 'onClick'");
    target.txt_number = Utils.castView(view, R.id.txt_number, "field 'txt_number'", TextView.class);
    viewNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // The back image has no field; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionDetailsActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views.
    target.img_promo = null;
    target.txt_name = null;
    target.txt_sortdesc = null;
    target.txt_getdeal = null;
    target.txt_desc = null;
    target.txt_date = null;
    target.txt_website = null;
    target.txt_number = null;
    target.txt_hometitle = null;

    // Detaching the listeners drops their references to the target.
    viewGetdeal.setOnClickListener(null);
    viewGetdeal = null;
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewNumber.setOnClickListener(null);
    viewNumber = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
