/*
 * Assigns six of MatchesFragment's view fields from its layout and clears them again in unbind. No
 * click listeners are involved, so unbind only nulls fields.
 */
package com.lanvalor.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * Butter Knife binding for MatchesFragment: its @BindView fields.
 */
public class MatchesFragment_ViewBinding implements Unbinder {
  private MatchesFragment target;

  public MatchesFragment_ViewBinding(MatchesFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or the view is
    // not of the given class. The quoted description names the field in that message.
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", LinearLayout.class);
    target.newchatRecyclerview = Utils.findRequiredViewAsType(source, R.id.newchatRecyclerview, "field 'newchatRecyclerview'", RecyclerView.class);
    target.txt_newchat = Utils.findRequiredViewAsType(source, R.id.txt_newchat, "field 'txt_newchat'", TextView.class);
    target.txt_matches = Utils.findRequiredViewAsType(source, R.id.txt_matches, "field 'txt_matches'", TextView.class);
    target.matchesRecyclerview = Utils.findRequiredViewAsType(source, R.id.matchesRecyclerview, "field 'matchesRecyclerview'", RecyclerView.class);
    // The field and id names differ here: refreshLayout is filled from R.id.smoothRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MatchesFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_txt = null;
    target.newchatRecyclerview = null;
    target.txt_newchat = null;
    target.txt_matches = null;
    target.matchesRecyclerview = null;
    target.refreshLayout = null;
  }
}
