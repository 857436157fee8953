/*
 * Connects MessageAboutDateActivity's annotated view fields and its onClick handler to the views
 * of a root layout. The constructor looks up each required view by id and assigns it to the
 * target's field. It also gives img_back and txt_invite click listeners that forward to
 * target.onClick. unbind clears those fields and listeners, and a second unbind fails.
 */
package com.lanvalor.app.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class MessageAboutDateActivity_ViewBinding implements Unbinder {
  private MessageAboutDateActivity target;

  /**
   * Holds the img_back view so unbind can remove the click listener it set.
   */
  private View view7f0a0211;

  /**
   * Holds the txt_invite view for the same reason.
   */
  private View view7f0a0534;

  /**
   * With only the activity given, the window's decor view is the root searched for every id.
   */
  public MessageAboutDateActivity_ViewBinding(MessageAboutDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageAboutDateActivity_ViewBinding(final MessageAboutDateActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type, and the quoted field
    // name goes into the error message.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    target.txt_datename = Utils.findRequiredViewAsType(source, R.id.txt_datename, "field 'txt_datename'", TextView.class);
    target.no_txtconverstion = Utils.findRequiredViewAsType(source, R.id.no_txtconverstion, "field 'no_txtconverstion'", TextView.class);
    target.no_txt_request = Utils.findRequiredViewAsType(source, R.id.no_txt_request, "field 'no_txt_request'", TextView.class);
    target.no_txt_invitation = Utils.findRequiredViewAsType(source, R.id.no_txt_invitation, "field 'no_txt_invitation'", TextView.class);
    target.converstionmRecyclerview = Utils.findRequiredViewAsType(source, R.id.converstionmRecyclerview, "field 'converstionmRecyclerview'", RecyclerView.class);
    target.requestmRecyclerview = Utils.findRequiredViewAsType(source, R.id.requestmRecyclerview, "field 'requestmRecyclerview'", RecyclerView.class);
    target.invitationmRecyclerview = Utils.findRequiredViewAsType(source, R.id.invitationmRecyclerview, "field 'invitationmRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0a0211 = view;
    // The debouncing listener drops rapid repeat clicks before calling the shared onClick, which
    // tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_invite, "method 'onClick'");
    view7f0a0534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageAboutDateActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hometitle = null;
    target.txt_datename = null;
    target.no_txtconverstion = null;
    target.no_txt_request = null;
    target.no_txt_invitation = null;
    target.converstionmRecyclerview = null;
    target.requestmRecyclerview = null;
    target.invitationmRecyclerview = null;

    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
    view7f0a0534.setOnClickListener(null);
    view7f0a0534 = null;
  }
}
