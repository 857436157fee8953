/*
 * Binds the profile screen's views into a ProfileFragment and routes their clicks to it. The
 * constructor looks up five display views, then nine clickable views, and gives each clickable
 * view a listener that calls the fragment's single onClick(View). Seven of the clickable views are
 * also stored in fragment fields. unbind() must run once, after the constructor. It clears the
 * fragment's fields and detaches every listener, using the view references this object kept.
 */
package com.lanvalor.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanvalor.app.R;

/**
 * Butter Knife binding for ProfileFragment: its @BindView fields and the views of its @OnClick list.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value marks the binding as cleared, so a
   * second unbind() call is rejected.
   */
  private ProfileFragment target;

  /**
   * Keeps each clickable view so unbind() can detach its listener. rl_promos and
   * rl_browsecompartablity are kept only here, because no fragment field receives them.
   */
  private View txtEditView;
  private View rlManageView;
  private View rlBoostView;
  private View rlBrowsepreView;
  private View rlVieweditView;
  private View rlSubscriptionView;
  private View rlHelpView;
  private View rlPromosView;
  private View rlBrowsecompartablityView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and its message includes the quoted description. The layout must therefore
    // contain every id bound here.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_nosub = Utils.findRequiredViewAsType(source, R.id.txt_nosub, "field 'txt_nosub'", TextView.class);
    target.txt_expsub = Utils.findRequiredViewAsType(source, R.id.txt_expsub, "field 'txt_expsub'", TextView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ShapeableImageView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    // Lookup and cast are separate steps so the same view can be both stored in the fragment and
    // given a listener. The description names both the field and the method, so an error for a
    // missing id mentions both.
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txt_edit' and method 'onClick'");
    target.txt_edit = Utils.castView(view, R.id.txt_edit, "field 'txt_edit'", TextView.class);
    txtEditView = view;
    // The listener captures the final target parameter. DebouncingOnClickListener drops a click
    // that arrives while an earlier one is still being handled. Every clickable view forwards to
    // the same onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage, "field 'rl_manage' and method 'onClick'");
    target.rl_manage = Utils.castView(view, R.id.rl_manage, "field 'rl_manage'", RelativeLayout.class);
    rlManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_boost, "field 'rl_boost' and method 'onClick'");
    target.rl_boost = Utils.castView(view, R.id.rl_boost, "field 'rl_boost'", RelativeLayout.class);
    rlBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_browsepre, "field 'rl_browsepre' and method 'onClick'");
    target.rl_browsepre = Utils.castView(view, R.id.rl_browsepre, "field 'rl_browsepre'", RelativeLayout.class);
    rlBrowsepreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_viewedit, "field 'rl_viewedit' and method 'onClick'");
    target.rl_viewedit = Utils.castView(view, R.id.rl_viewedit, "field 'rl_viewedit'", RelativeLayout.class);
    rlVieweditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subscription, "field 'rl_subscription' and method 'onClick'");
    target.rl_subscription = Utils.castView(view, R.id.rl_subscription, "field 'rl_subscription'", RelativeLayout.class);
    rlSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'onClick'");
    target.rl_help = Utils.castView(view, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment has no field for this view, so only a listener is attached, and the view
    // reference lives in rlPromosView alone.
    view = Utils.findRequiredView(source, R.id.rl_promos, "method 'onClick'");
    rlPromosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_browsecompartablity, "method 'onClick'");
    rlBrowsecompartablityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Reading the field into a local and nulling it before the clean-up makes a repeated unbind()
    // fail at once, instead of clearing already-null state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_nosub = null;
    target.txt_expsub = null;
    target.img_user = null;
    target.txt_city = null;
    target.txt_edit = null;
    target.rl_manage = null;
    target.rl_boost = null;
    target.rl_browsepre = null;
    target.rl_viewedit = null;
    target.rl_subscription = null;
    target.rl_help = null;

    // Each listener holds a reference to the fragment. Removing the listeners stops views that
    // outlive the binding from keeping the fragment alive or calling it after unbind.
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    rlManageView.setOnClickListener(null);
    rlManageView = null;
    rlBoostView.setOnClickListener(null);
    rlBoostView = null;
    rlBrowsepreView.setOnClickListener(null);
    rlBrowsepreView = null;
    rlVieweditView.setOnClickListener(null);
    rlVieweditView = null;
    rlSubscriptionView.setOnClickListener(null);
    rlSubscriptionView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlPromosView.setOnClickListener(null);
    rlPromosView = null;
    rlBrowsecompartablityView.setOnClickListener(null);
    rlBrowsecompartablityView = null;
  }
}
