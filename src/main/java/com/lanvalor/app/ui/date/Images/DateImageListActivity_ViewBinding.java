/*
 * Connects the activity's fields to views in its layout and routes clicks on the three tabs, the
 * search icon and the back button to the activity's onClick. The constructor looks up each view by
 * id, casts it to the field's type and keeps the clickable views so that unbind can detach them
 * later. unbind clears both the fields and the listeners and may run only once per binding.
 */
package com.lanvalor.app.ui.date.Images;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class DateImageListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private DateImageListActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View txtActiveView;

  private View txtCulturalView;

  private View txtDianingView;

  private View imageViewleft1View;

  private View imgBackView;

  public DateImageListActivity_ViewBinding(DateImageListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DateImageListActivity_ViewBinding(final DateImageListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing from the layout, so
    // removing one of these ids breaks binding at startup.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_active, "field 'txt_active' and method 'onClick'");
    target.txt_active = Utils.castView(view, R.id.txt_active, "field 'txt_active'", TextView.class);
    txtActiveView = view;
    // The debouncing listener filters out rapid repeated clicks before passing the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cultural, "field 'txt_cultural' and method 'onClick'");
    target.txt_cultural = Utils.castView(view, R.id.txt_cultural, "field 'txt_cultural'", TextView.class);
    txtCulturalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dianing, "field 'txt_dianing' and method 'onClick'");
    target.txt_dianing = Utils.castView(view, R.id.txt_dianing, "field 'txt_dianing'", TextView.class);
    txtDianingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewleft1, "field 'imageViewleft1' and method 'onClick'");
    target.imageViewleft1 = Utils.castView(view, R.id.imageViewleft1, "field 'imageViewleft1'", ImageView.class);
    imageViewleft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back has no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DateImageListActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.txt_active = null;
    target.txt_cultural = null;
    target.txt_dianing = null;
    target.no_txt = null;
    target.mRecyclerview = null;
    target.edt_search = null;
    target.imageViewleft1 = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // click handlers.
    txtActiveView.setOnClickListener(null);
    txtActiveView = null;
    txtCulturalView.setOnClickListener(null);
    txtCulturalView = null;
    txtDianingView.setOnClickListener(null);
    txtDianingView = null;
    imageViewleft1View.setOnClickListener(null);
    imageViewleft1View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
