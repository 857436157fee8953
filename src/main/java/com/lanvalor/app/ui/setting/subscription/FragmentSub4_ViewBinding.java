package com.lanvalor.app.ui.setting.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

/**
 * Fills each view field of FragmentSub4 from the inflated layout. Every lookup is required:
 * findRequiredViewAsType throws if an id is absent or has another view type, and the quoted field
 * name appears in that error.
 */
public class FragmentSub4_ViewBinding implements Unbinder {
  private FragmentSub4 target;

  public FragmentSub4_ViewBinding(FragmentSub4 target, View source) {
    this.target = target;

    target.txt_currplan = Utils.findRequiredViewAsType(source, R.id.txt_currplan, "field 'txt_currplan'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_expire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txt_expire'", TextView.class);
    target.ll_plan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    target.img_buy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'img_buy'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentSub4 target = this.target;
    // A second unbind throws rather than passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding keeps no reference to the fragment.
    this.target = null;

    target.txt_currplan = null;
    target.txt_date = null;
    target.txt_expire = null;
    target.ll_plan = null;
    target.ll_date = null;
    target.img_main = null;
    target.img_buy = null;
  }
}
