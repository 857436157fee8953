/*
 * Connects seven display views of MyProfilePreviewActivity to its fields and sends clicks on
 * txt_submit, txt_edit and img_back to its onClick(View) through debouncing listeners. The three
 * clickable views are kept here because the activity has no fields for them, which lets unbind
 * detach their listeners. unbind also nulls the bound fields and may run only once.
 */
package com.lanvalor.app.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class MyProfilePreviewActivity_ViewBinding implements Unbinder {
  private MyProfilePreviewActivity target;

  private View txtSubmitView;

  private View txtEditView;

  private View imgBackView;

  public MyProfilePreviewActivity_ViewBinding(MyProfilePreviewActivity target) {
    // The root is the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyProfilePreviewActivity_ViewBinding(final MyProfilePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from the layout or the view has another type.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_intro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txt_intro'", TextView.class);
    target.txt_aboutme = Utils.findRequiredViewAsType(source, R.id.txt_aboutme, "field 'txt_aboutme'", TextView.class);
    target.txt_occupation = Utils.findRequiredViewAsType(source, R.id.txt_occupation, "field 'txt_occupation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitView = view;
    // All three listeners call the same onClick, which tells them apart by view ID. Quick repeat
    // taps are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit, "method 'onClick'");
    txtEditView = view;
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
  }

  @Override
  public void unbind() {
    MyProfilePreviewActivity target = this.target;
    // target also serves as a once-only flag, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.img_user = null;
    target.txt_name = null;
    target.txt_city = null;
    target.txt_intro = null;
    target.txt_aboutme = null;
    target.txt_occupation = null;

    // Removing the listeners drops their captured references to the activity.
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
