/*
 * Finds the activity's views by id, stores them in its fields and routes clicks on the three text
 * tabs, the four photo slots and the back arrow to the single target.onClick. Each clickable view
 * is also kept in this object so unbind can detach its listener; unbind then clears every field
 * and the target, and a second unbind throws.
 */
package com.lanvalor.app.ui.EditProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

/**
 * Butter Knife binding for EditProfileActivity: its @BindView fields and the views of its @OnClick list.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EditProfileActivity target;

  /**
   * Kept only for unbind, which nulls the activity's own fields before it reaches these listeners.
   */
  private View txtBasicView;
  private View txtPublicView;
  private View txtAccountView;
  private View img1View;
  private View img2View;
  private View img3View;
  private View img4View;
  private View imgBackView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting the description string when the id is absent or the
    // view has another type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // The view is fetched untyped first so the same instance gets both the field and the click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.txt_basic, "field 'txt_basic' and method 'onClick'");
    target.txt_basic = Utils.castView(view, R.id.txt_basic, "field 'txt_basic'", TextView.class);
    txtBasicView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_public, "field 'txt_public' and method 'onClick'");
    target.txt_public = Utils.castView(view, R.id.txt_public, "field 'txt_public'", TextView.class);
    txtPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_account, "field 'txt_account' and method 'onClick'");
    target.txt_account = Utils.castView(view, R.id.txt_account, "field 'txt_account'", TextView.class);
    txtAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four photo slots img1 to img4 follow the same pattern as the tabs.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onClick'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add icons and the title are bound without listeners.
    target.img_add1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'img_add1'", ImageView.class);
    target.img_add2 = Utils.findRequiredViewAsType(source, R.id.img_add2, "field 'img_add2'", ImageView.class);
    target.img_add3 = Utils.findRequiredViewAsType(source, R.id.img_add3, "field 'img_add3'", ImageView.class);
    target.img_add4 = Utils.findRequiredViewAsType(source, R.id.img_add4, "field 'img_add4'", ImageView.class);
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // img_back has no field; only its click listener is set.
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
    EditProfileActivity target = this.target;
    // Bindings are one-shot: after a clear this.target is null and another unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbind.
    target.mRecyclerview = null;
    target.txt_basic = null;
    target.txt_public = null;
    target.txt_account = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img_add1 = null;
    target.img_add2 = null;
    target.img_add3 = null;
    target.img_add4 = null;
    target.txt_hometitle = null;

    // Listeners are removed because they capture target; left in place they would keep the
    // activity reachable from the views.
    txtBasicView.setOnClickListener(null);
    txtBasicView = null;
    txtPublicView.setOnClickListener(null);
    txtPublicView = null;
    txtAccountView.setOnClickListener(null);
    txtAccountView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
