/*
 * Connects MessagesFragment's view fields to its layout and routes taps on five of them to the
 * fragment's single onClick. The constructor finds every required id in the given root, casts it
 * to the field's type and keeps the five clicked views in its own fields. unbind nulls every
 * field, then removes the five listeners, and may run only once. Each field shares its id's name,
 * except the three refresh layouts.
 */
package com.lanvalor.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * Butter Knife binding for MessagesFragment: its @BindView fields and the views of its @OnClick list.
 */
public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  /**
   * Kept so unbind can remove the listeners; the fragment's own fields are nulled separately.
   */
  private View imgAddView;
  private View txtActiveView;
  private View txtMydatesView;
  private View txtMatchesView;
  private View txtBookedView;

  /**
   * Any id absent from source makes its lookup throw IllegalStateException, whose message quotes
   * the field or method text, so the layout must hold every id bound here.
   */
  public MessagesFragment_ViewBinding(final MessagesFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // A view that is both a field and a click target is found once, cast for the field and kept
    // for unbind. img_add's listener calls the same onClick as the four text tabs, which must tell
    // them apart by the View passed.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'onClick'");
    target.img_add = Utils.castView(view, R.id.img_add, "field 'img_add'", ImageView.class);
    imgAddView = view;
    // The debouncing listener drops further taps on any debounced view until its posted re-enable
    // runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_cal = Utils.findRequiredViewAsType(source, R.id.img_cal, "field 'img_cal'", ImageView.class);
    target.img_note = Utils.findRequiredViewAsType(source, R.id.img_note, "field 'img_note'", ImageView.class);
    // The three refresh layouts come from ids smoothRefreshLayout, smoothRefreshLayout1 and
    // smoothRefreshLayout2 into fields without the smooth prefix.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout1, "field 'refreshLayout1'", SmoothRefreshLayout.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout2, "field 'refreshLayout2'", SmoothRefreshLayout.class);
    target.ll_booked = Utils.findRequiredViewAsType(source, R.id.ll_booked, "field 'll_booked'", LinearLayout.class);
    target.mbookedRecyclerview = Utils.findRequiredViewAsType(source, R.id.mbookedRecyclerview, "field 'mbookedRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_active, "field 'txt_active' and method 'onClick'");
    target.txt_active = Utils.castView(view, R.id.txt_active, "field 'txt_active'", TextView.class);
    txtActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_mydates, "field 'txt_mydates' and method 'onClick'");
    target.txt_mydates = Utils.castView(view, R.id.txt_mydates, "field 'txt_mydates'", TextView.class);
    txtMydatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_matches is both bound and clickable; castView throws if the view with that id is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.txt_matches, "field 'txt_matches' and method 'onClick'");
    target.txt_matches = Utils.castView(view, R.id.txt_matches, "field 'txt_matches'", TextView.class);
    txtMatchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_booked, "field 'txt_booked' and method 'onClick'");
    target.txt_booked = Utils.castView(view, R.id.txt_booked, "field 'txt_booked'", TextView.class);
    txtBookedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven weekday text views and the following txt_one to txt_seven are plain fields with no
    // listener, so unbind only nulls them.
    target.txt_mon = Utils.findRequiredViewAsType(source, R.id.txt_mon, "field 'txt_mon'", TextView.class);
    target.txt_tue = Utils.findRequiredViewAsType(source, R.id.txt_tue, "field 'txt_tue'", TextView.class);
    target.txt_wed = Utils.findRequiredViewAsType(source, R.id.txt_wed, "field 'txt_wed'", TextView.class);
    target.txt_thu = Utils.findRequiredViewAsType(source, R.id.txt_thu, "field 'txt_thu'", TextView.class);
    target.txt_fri = Utils.findRequiredViewAsType(source, R.id.txt_fri, "field 'txt_fri'", TextView.class);
    target.txt_sat = Utils.findRequiredViewAsType(source, R.id.txt_sat, "field 'txt_sat'", TextView.class);
    target.txt_sun = Utils.findRequiredViewAsType(source, R.id.txt_sun, "field 'txt_sun'", TextView.class);
    target.txt_one = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txt_one'", TextView.class);
    target.txt_two = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txt_two'", TextView.class);
    target.txt_three = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txt_three'", TextView.class);
    target.txt_four = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txt_four'", TextView.class);
    target.txt_five = Utils.findRequiredViewAsType(source, R.id.txt_five, "field 'txt_five'", TextView.class);
    target.txt_six = Utils.findRequiredViewAsType(source, R.id.txt_six, "field 'txt_six'", TextView.class);
    target.txt_seven = Utils.findRequiredViewAsType(source, R.id.txt_seven, "field 'txt_seven'", TextView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", LinearLayout.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    // target is read and nulled before anything else, so a second unbind throws rather than
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment with no reference to views from this layout after
    // unbind.
    target.mRecyclerview = null;
    target.img_add = null;
    target.img_cal = null;
    target.img_note = null;
    target.refreshLayout = null;
    target.refreshLayout1 = null;
    target.refreshLayout2 = null;
    target.ll_booked = null;
    target.mbookedRecyclerview = null;
    target.txt_active = null;
    target.txt_mydates = null;
    target.txt_matches = null;
    target.txt_booked = null;
    target.txt_mon = null;
    target.txt_tue = null;
    target.txt_wed = null;
    target.txt_thu = null;
    target.txt_fri = null;
    target.txt_sat = null;
    target.txt_sun = null;
    target.txt_one = null;
    target.txt_two = null;
    target.txt_three = null;
    target.txt_four = null;
    target.txt_five = null;
    target.txt_six = null;
    target.txt_seven = null;
    target.txt_month = null;
    target.no_txt = null;
    target.ll_other = null;

    // Each listener is removed before its field is nulled, since that field is the only way to
    // reach the view. Afterwards the views no longer hold the anonymous classes that capture the
    // fragment.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    txtActiveView.setOnClickListener(null);
    txtActiveView = null;
    txtMydatesView.setOnClickListener(null);
    txtMydatesView = null;
    txtMatchesView.setOnClickListener(null);
    txtMatchesView = null;
    txtBookedView.setOnClickListener(null);
    txtBookedView = null;
  }
}
