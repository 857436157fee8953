/*
 * Binds the incoming-call screen's views into AudioCallNotificationActivity and routes taps on
 * decline, hang-up and answer to its onClick, which tells them apart by view id. Views that only
 * take clicks are held here rather than in activity fields, so unbind can remove their listeners.
 * unbind also clears the activity's view fields and may run only once.
 */
package com.lanvalor.app.ui.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class AudioCallNotificationActivity_ViewBinding implements Unbinder {
  private AudioCallNotificationActivity target;

  private View txtDeclineView;

  private View activityHangUpButtonView;

  private View activityAnswerCallButtonView;

  /**
   * Looks views up under the window's decor view, so setContentView must already have run.
   */
  public AudioCallNotificationActivity_ViewBinding(AudioCallNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioCallNotificationActivity_ViewBinding(AudioCallNotificationActivity target,
      View source) {
    this.target = target;

    // txt_accept gets no listener here. The activity sets one itself when pageNo is 2.
    target.txt_accept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txt_accept'", TextView.class);
    View view;
    // txt_decline is both a field and a click target, so it is found once untyped and then cast,
    // which keeps the field and the listener on the same view.
    view = Utils.findRequiredView(source, R.id.txt_decline, "field 'txt_decline' and method 'onClick'");
    target.txt_decline = Utils.castView(view, R.id.txt_decline, "field 'txt_decline'", TextView.class);
    txtDeclineView = view;
    // Debouncing drops rapid repeat taps, so a double tap on decline normally sends one disconnect
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.img_incoming = Utils.findRequiredViewAsType(source, R.id.img_incoming, "field 'img_incoming'", ImageView.class);
    target.incoming_call_title = Utils.findRequiredViewAsType(source, R.id.incoming_call_title, "field 'incoming_call_title'", TextView.class);
    target.caller_name = Utils.findRequiredViewAsType(source, R.id.caller_name, "field 'caller_name'", TextView.class);
    target.activity_caller_photo = Utils.findRequiredViewAsType(source, R.id.activity_caller_photo, "field 'activity_caller_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_hang_up_button, "method 'onClick'");
    activityHangUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_answer_call_button, "method 'onClick'");
    activityAnswerCallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AudioCallNotificationActivity target = this.target;
    // A second unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_accept = null;
    target.txt_decline = null;
    target.img_incoming = null;
    target.incoming_call_title = null;
    target.caller_name = null;
    target.activity_caller_photo = null;

    // Each listener captured the activity, so it is removed before the stored view is dropped.
    txtDeclineView.setOnClickListener(null);
    txtDeclineView = null;
    activityHangUpButtonView.setOnClickListener(null);
    activityHangUpButtonView = null;
    activityAnswerCallButtonView.setOnClickListener(null);
    activityAnswerCallButtonView = null;
  }
}
