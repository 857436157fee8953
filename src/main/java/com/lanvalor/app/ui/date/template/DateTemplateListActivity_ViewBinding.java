/*
 * Connects DateTemplateListActivity's views to its fields and sends clicks on five views to its
 * onClick, then undoes all of it in unbind. The two-argument constructor looks each required view
 * up under source, assigns the field, and for clickable views keeps the view in its own field so
 * unbind can later clear its listener.
 */
package com.lanvalor.app.ui.date.template;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class DateTemplateListActivity_ViewBinding implements Unbinder {
  private DateTemplateListActivity target;

  private View view7f0a04cd;

  private View view7f0a04f7;

  private View view7f0a0508;

  private View view7f0a01e2;

  private View view7f0a0211;

  public DateTemplateListActivity_ViewBinding(DateTemplateListActivity target) {
    // With only the activity given, its window's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  public DateTemplateListActivity_ViewBinding(final DateTemplateListActivity target, View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast to its type, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_active, "field 'txt_active' and method 'onClick'");
    target.txt_active = Utils.castView(view, R.id.txt_active, "field 'txt_active'", TextView.class);
    view7f0a04cd = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before calling doClick, which
    // forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cultural, "field 'txt_cultural' and method 'onClick'");
    target.txt_cultural = Utils.castView(view, R.id.txt_cultural, "field 'txt_cultural'", TextView.class);
    view7f0a04f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dianing, "field 'txt_dianing' and method 'onClick'");
    target.txt_dianing = Utils.castView(view, R.id.txt_dianing, "field 'txt_dianing'", TextView.class);
    view7f0a0508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewleft1, "field 'imageViewleft1' and method 'onClick'");
    target.imageViewleft1 = Utils.castView(view, R.id.imageViewleft1, "field 'imageViewleft1'", ImageView.class);
    view7f0a01e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    // img_back has no field in the activity, so only its view is kept for clearing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0a0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DateTemplateListActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.txt_active = null;
    target.txt_cultural = null;
    target.txt_dianing = null;
    target.mRecyclerview = null;
    target.no_txt = null;
    target.edt_search = null;
    target.imageViewleft1 = null;
    target.main = null;

    // Removing the listeners stops these views from holding the activity through their click
    // handlers.
    view7f0a04cd.setOnClickListener(null);
    view7f0a04cd = null;
    view7f0a04f7.setOnClickListener(null);
    view7f0a04f7 = null;
    view7f0a0508.setOnClickListener(null);
    view7f0a0508 = null;
    view7f0a01e2.setOnClickListener(null);
    view7f0a01e2 = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
