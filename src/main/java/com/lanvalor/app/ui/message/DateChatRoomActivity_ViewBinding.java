/*
 * Butter Knife binding that wires DateChatRoomActivity's views. The constructor looks up each id
 * under a root view, casts the view to the field's type and assigns it to the activity. Each view
 * tied to onClick also gets a DebouncingOnClickListener that forwards to target.onClick, and is
 * kept in a private field. unbind reverses this once: it nulls the activity's view fields, removes
 * the listeners and drops its own references.
 */
package com.lanvalor.app.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Butter Knife binding for DateChatRoomActivity: its @BindView fields and the views of its @OnClick list.
 */
public class DateChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings are
   * already cleared.
   */
  private DateChatRoomActivity target;

  /**
   * These are kept only so unbind can remove their click listeners; the last five have no matching
   * field in the activity.
   */
  private View imgUserView;
  private View imgHeartView;
  private View imgCameraView;
  private View llCameraView;
  private View imgCancelView;
  private View txtCloseView;
  private View txtSubmitView;
  private View imgAudiocallView;
  private View imgVideocallView;
  private View imgBackView;
  private View menuLinLayoutView;
  private View llNameView;

  /**
   * Binds against the window's decor view, so ids are searched in the whole window content; the
   * activity's layout must already be set when this runs.
   */
  public DateChatRoomActivity_ViewBinding(DateChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final because each listener below captures
   * it.
   */
  public DateChatRoomActivity_ViewBinding(final DateChatRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // missing, so every id here must exist in the layout. castView throws when the view found
    // isn't a CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_user, "field 'img_user' and method 'onClick'");
    target.img_user = Utils.castView(view, R.id.img_user, "field 'img_user'", CircleImageView.class);
    imgUserView = view;
    // The debouncing listener drops rapid repeat clicks and then calls doClick. doClick passes the
    // clicked view on, so target.onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for fields that have no click
    // handler.
    target.txt_reach = Utils.findRequiredViewAsType(source, R.id.txt_reach, "field 'txt_reach'", TextView.class);
    target.ll_notxt = Utils.findRequiredViewAsType(source, R.id.ll_notxt, "field 'll_notxt'", LinearLayout.class);
    target.ll_block = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'll_block'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_heart, "field 'img_heart' and method 'onClick'");
    target.img_heart = Utils.castView(view, R.id.img_heart, "field 'img_heart'", ImageView.class);
    imgHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'onClick'");
    target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'll_camera' and method 'onClick'");
    target.ll_camera = Utils.castView(view, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_img = Utils.findRequiredViewAsType(source, R.id.img_img, "field 'img_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_close, "field 'txt_close' and method 'onClick'");
    target.txt_close = Utils.castView(view, R.id.txt_close, "field 'txt_close'", TextView.class);
    txtCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    target.txt_block = Utils.findRequiredViewAsType(source, R.id.txt_block, "field 'txt_block'", TextView.class);
    target.edt_msg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edt_msg'", EditText.class);
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.txt_messageleft = Utils.findRequiredViewAsType(source, R.id.txt_messageleft, "field 'txt_messageleft'", TextView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", RelativeLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.textView_skip = Utils.findRequiredViewAsType(source, R.id.textView_skip, "field 'textView_skip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onClick'");
    // txt_submit is bound as an ImageView despite its prefix, so the layout view must be an
    // ImageView or a subclass of one.
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", ImageView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the four after it get only a click listener and no field, so the activity can't
    // reach these views through a field.
    view = Utils.findRequiredView(source, R.id.img_audiocall, "method 'onClick'");
    imgAudiocallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_videocall, "method 'onClick'");
    imgVideocallView = view;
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
    view = Utils.findRequiredView(source, R.id.menu_lin_layout, "method 'onClick'");
    menuLinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy so this.target can be cleared before the fields are nulled.
    DateChatRoomActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer holds these views; activity code that
    // reads them after unbinding sees null.
    target.img_user = null;
    target.txt_reach = null;
    target.ll_notxt = null;
    target.ll_block = null;
    target.img_heart = null;
    target.img_camera = null;
    target.ll_camera = null;
    target.img_img = null;
    target.img_cancel = null;
    target.txt_close = null;
    target.rl_img = null;
    target.txt_block = null;
    target.edt_msg = null;
    target.txt_hometitle = null;
    target.no_txt = null;
    target.txt_messageleft = null;
    target.ll_msg = null;
    target.mRecyclerview = null;
    target.textView_skip = null;
    target.txt_submit = null;

    // Each listener reaches the activity through the captured target, so removing it breaks the
    // view's reference back to the activity.
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    imgHeartView.setOnClickListener(null);
    imgHeartView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    txtCloseView.setOnClickListener(null);
    txtCloseView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    imgAudiocallView.setOnClickListener(null);
    imgAudiocallView = null;
    imgVideocallView.setOnClickListener(null);
    imgVideocallView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    menuLinLayoutView.setOnClickListener(null);
    menuLinLayoutView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
  }
}
