/*
 * Connects the views of a CompleteProfileStep3Activity to its fields and sends clicks on eight
 * views to the activity's single onClick(View) through ButterKnife debouncing listeners. The
 * constructor finds each view by resource ID under a root view, which is the window's decor view
 * by default. It casts each view to its field's type and keeps its own reference to every
 * clickable view. unbind later uses those references to null the activity's fields and remove the
 * listeners, and it may run only once.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class CompleteProfileStep3Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private CompleteProfileStep3Activity target;

  /**
   * Clickable views are stored here apart from the activity fields because four of them
   * (txt_submit, img_back, rl_img1, ll_upper) have no activity field, and unbind needs every one
   * of them to remove its listener.
   */
  private View rlInstagramView;

  private View img2View;

  private View img3View;

  private View imgQuestionView;

  private View txtSubmitView;

  private View imgBackView;

  private View rlImg1View;

  private View llUpperView;

  public CompleteProfileStep3Activity_ViewBinding(CompleteProfileStep3Activity target) {
    // Uses the window's decor view as the root, so the activity must already have called
    // setContentView. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteProfileStep3Activity_ViewBinding(final CompleteProfileStep3Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent under source or the view is not of the
    // given class. The quoted string is used only in that error message.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // A view that is both a field and a click target is found untyped first and then cast, so one
    // reference serves the field, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.rl_instagram, "field 'rl_instagram' and method 'onClick'");
    target.rl_instagram = Utils.castView(view, R.id.rl_instagram, "field 'rl_instagram'", RelativeLayout.class);
    rlInstagramView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // is handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes only the clicked view, so the activity's onClick must switch on the
        // view ID to tell the eight sources apart.
        target.onClick(p0);
      }
    });
    // img1 gets a field but no listener of its own here. Clicks in that area are routed only
    // through rl_img1, bound further down.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClick'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_add1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'img_add1'", ImageView.class);
    target.img_add2 = Utils.findRequiredViewAsType(source, R.id.img_add2, "field 'img_add2'", ImageView.class);
    target.img_add3 = Utils.findRequiredViewAsType(source, R.id.img_add3, "field 'img_add3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_question, "field 'img_question' and method 'onClick'");
    target.img_question = Utils.castView(view, R.id.img_question, "field 'img_question'", ImageView.class);
    imgQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_error_layout = Utils.findRequiredViewAsType(source, R.id.text_error_layout, "field 'text_error_layout'", TextInputLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.txt_instagram = Utils.findRequiredViewAsType(source, R.id.txt_instagram, "field 'txt_instagram'", TextView.class);
    // txt_submit is looked up only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img1, "method 'onClick'");
    rlImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upper, "method 'onClick'");
    llUpperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteProfileStep3Activity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so activity code that runs after
    // unbind must not touch them.
    target.txt_hometitle = null;
    target.rl_instagram = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img_add1 = null;
    target.img_add2 = null;
    target.img_add3 = null;
    target.img_question = null;
    target.text_error_layout = null;
    target.mRecyclerview = null;
    target.txt_instagram = null;

    // Removing each listener before dropping the view reference means the views no longer hold the
    // anonymous listeners, which capture the activity.
    rlInstagramView.setOnClickListener(null);
    rlInstagramView = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    imgQuestionView.setOnClickListener(null);
    imgQuestionView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlImg1View.setOnClickListener(null);
    rlImg1View = null;
    llUpperView.setOnClickListener(null);
    llUpperView = null;
  }
}
