/*
 * Holds the view lookups for MainActivity's bottom tabs, header, search box and spinner row, and
 * the matching teardown. The constructor looks up each view by id under a root view, casts it to
 * the type shown and assigns it straight onto the activity's package-visible fields. unbind()
 * later sets the same fields back to null, so the binding must be built after the activity's
 * layout is set and unbound at most once. The target reference doubles as the bound/unbound flag
 * shared by the two phases.
 */
package com.lanvalor.app;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as "already cleared".
   */
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the content view must already be set or the lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type makes the call throw,
   * and the quoted field text names which field failed.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The order of assignments does not matter; each line is an independent id-to-field lookup.
    target.img_browse = Utils.findRequiredViewAsType(source, R.id.img_browse, "field 'img_browse'", ImageView.class);
    target.img_matches = Utils.findRequiredViewAsType(source, R.id.img_matches, "field 'img_matches'", ImageView.class);
    target.img_create = Utils.findRequiredViewAsType(source, R.id.img_create, "field 'img_create'", ImageView.class);
    target.img_message = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'img_message'", ImageView.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.txt_browse = Utils.findRequiredViewAsType(source, R.id.txt_browse, "field 'txt_browse'", TextView.class);
    target.txt_matches = Utils.findRequiredViewAsType(source, R.id.txt_matches, "field 'txt_matches'", TextView.class);
    target.txt_create = Utils.findRequiredViewAsType(source, R.id.txt_create, "field 'txt_create'", TextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.txt_profile = Utils.findRequiredViewAsType(source, R.id.txt_profile, "field 'txt_profile'", TextView.class);
    target.rl_browse = Utils.findRequiredViewAsType(source, R.id.rl_browse, "field 'rl_browse'", RelativeLayout.class);
    target.rl_matches = Utils.findRequiredViewAsType(source, R.id.rl_matches, "field 'rl_matches'", RelativeLayout.class);
    target.rl_create = Utils.findRequiredViewAsType(source, R.id.rl_create, "field 'rl_create'", RelativeLayout.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.rl_profile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rl_profile'", RelativeLayout.class);
    target.img_cart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'img_cart'", ImageView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.img_search1 = Utils.findRequiredViewAsType(source, R.id.img_search1, "field 'img_search1'", ImageView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", AutoCompleteTextView.class);
    target.headre = Utils.findRequiredViewAsType(source, R.id.headre, "field 'headre'", RelativeLayout.class);
    target.spndateType = Utils.findRequiredViewAsType(source, R.id.spndateType, "field 'spndateType'", LinearLayout.class);
    target.txt_spinner = Utils.findRequiredViewAsType(source, R.id.txt_spinner, "field 'txt_spinner'", TextView.class);
    target.rl_outer = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rl_outer'", RelativeLayout.class);
    target.img_cross = Utils.findRequiredViewAsType(source, R.id.img_cross, "field 'img_cross'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second unbind()
    // call hits the null check and throws instead of running twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's hold on the views so they can be released with the
    // layout.
    target.img_browse = null;
    target.img_matches = null;
    target.img_create = null;
    target.img_message = null;
    target.img_profile = null;
    target.txt_browse = null;
    target.txt_matches = null;
    target.txt_create = null;
    target.txt_message = null;
    target.txt_profile = null;
    target.rl_browse = null;
    target.rl_matches = null;
    target.rl_create = null;
    target.rl_message = null;
    target.rl_profile = null;
    target.img_cart = null;
    target.txt_count = null;
    target.txt_hometitle = null;
    target.img_search = null;
    target.img_search1 = null;
    target.edt_search = null;
    target.headre = null;
    target.spndateType = null;
    target.txt_spinner = null;
    target.rl_outer = null;
    target.img_cross = null;
  }
}
