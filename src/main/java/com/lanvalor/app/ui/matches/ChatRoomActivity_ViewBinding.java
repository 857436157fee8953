/*
 * Connects ChatRoomActivity's sixteen annotated fields and its onClick method to views in the
 * layout. The constructor assigns each field through a required, type-checked lookup. It attaches
 * a debouncing listener to ten views, and each of those listeners forwards to target.onClick,
 * which must tell the views apart by id. The ten clicked views are kept here so unbind can detach
 * their listeners. unbind then nulls every field in the activity and can run only once.
 */
package com.lanvalor.app.ui.matches;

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

public class ChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private ChatRoomActivity target;

  /**
   * These ten fields hold the clicked views for unbinding. Five of those views (ll_back,
   * img_videocall, img_audiocall, img_plus and ll_record) have no field in the activity and are
   * reachable only here.
   */
  private View view2131362380;

  private View view2131363207;

  private View view2131362328;

  private View view2131362443;

  private View view2131363052;

  private View view2131362436;

  private View view2131362384;

  private View view2131362320;

  private View view2131362365;

  private View view2131362488;

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws during binding, with
   * the quoted field or method text in the message.
   */
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // img_user is both a field and a click target, so one lookup serves both the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_user, "field 'img_user' and method 'onClick'");
    target.img_user = Utils.castView(view, R.id.img_user, "field 'img_user'", ImageView.class);
    view2131362380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only fields get no listener here, so clicks on them do not reach onClick
    // through this binding.
    target.ll_notxt = Utils.findRequiredViewAsType(source, R.id.ll_notxt, "field 'll_notxt'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", RelativeLayout.class);
    target.txt_messageleft = Utils.findRequiredViewAsType(source, R.id.txt_messageleft, "field 'txt_messageleft'", TextView.class);
    // txt_submit is bound as an ImageView, so the layout must declare it as an ImageView or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", ImageView.class);
    view2131363207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_msg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edt_msg'", EditText.class);
    // img_camera and ll_camera each get their own listener. Both call the same onClick, which
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'onClick'");
    target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
    view2131362328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'll_camera' and method 'onClick'");
    target.ll_camera = Utils.castView(view, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
    view2131362443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six lookups from here through img_img only assign fields.
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    target.img_img = Utils.findRequiredViewAsType(source, R.id.img_img, "field 'img_img'", ImageView.class);
    // txt_close is both a field and a click target, looked up once and cast like img_user.
    view = Utils.findRequiredView(source, R.id.txt_close, "field 'txt_close' and method 'onClick'");
    target.txt_close = Utils.castView(view, R.id.txt_close, "field 'txt_close'", TextView.class);
    view2131363052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next five views only forward clicks and are stored in fields of this class alone.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131362436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The debouncing listener drops a click that arrives before the previous click's reset runs,
    // so a fast double tap calls onClick once.
    view = Utils.findRequiredView(source, R.id.img_videocall, "method 'onClick'");
    view2131362384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_audiocall, "method 'onClick'");
    view2131362320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus, "method 'onClick'");
    view2131362365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onClick'");
    view2131362488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second unbind throws, because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity, and any later use of them
    // in the activity fails with a null reference.
    target.txt_hometitle = null;
    target.img_user = null;
    target.ll_notxt = null;
    target.mRecyclerview = null;
    target.ll_msg = null;
    target.txt_messageleft = null;
    target.txt_submit = null;
    target.edt_msg = null;
    target.img_camera = null;
    target.ll_camera = null;
    target.img_heart = null;
    target.img_cancel = null;
    target.no_txt = null;
    target.rl_img = null;
    target.img_img = null;
    target.txt_close = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold this
    // binding or the activity.
    view2131362380.setOnClickListener(null);
    view2131362380 = null;
    view2131363207.setOnClickListener(null);
    view2131363207 = null;
    view2131362328.setOnClickListener(null);
    view2131362328 = null;
    view2131362443.setOnClickListener(null);
    view2131362443 = null;
    view2131363052.setOnClickListener(null);
    view2131363052 = null;
    view2131362436.setOnClickListener(null);
    view2131362436 = null;
    view2131362384.setOnClickListener(null);
    view2131362384 = null;
    view2131362320.setOnClickListener(null);
    view2131362320 = null;
    view2131362365.setOnClickListener(null);
    view2131362365 = null;
    view2131362488.setOnClickListener(null);
    view2131362488 = null;
  }
}
