/*
 * Looks up the audio call screen's eight views and assigns them to AudioCallActivity's fields,
 * then clears them again on unbind; no click listeners are attached here.
 */
package com.lanvalor.app.ui.call;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudioCallActivity_ViewBinding implements Unbinder {
  private AudioCallActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it works only after setContentView has
   * run.
   */
  public AudioCallActivity_ViewBinding(AudioCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type, and the error names the
   * field.
   */
  public AudioCallActivity_ViewBinding(AudioCallActivity target, View source) {
    this.target = target;

    target.img_callee = Utils.findRequiredViewAsType(source, R.id.img_callee, "field 'img_callee'", CircleImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_duration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txt_duration'", TextView.class);
    target.rl_microphoneon = Utils.findRequiredViewAsType(source, R.id.rl_microphoneon, "field 'rl_microphoneon'", RelativeLayout.class);
    target.rl_microphoneoff = Utils.findRequiredViewAsType(source, R.id.rl_microphoneoff, "field 'rl_microphoneoff'", RelativeLayout.class);
    target.rl_speakeron = Utils.findRequiredViewAsType(source, R.id.rl_speakeron, "field 'rl_speakeron'", RelativeLayout.class);
    target.rl_speakeroff = Utils.findRequiredViewAsType(source, R.id.rl_speakeroff, "field 'rl_speakeroff'", RelativeLayout.class);
    target.rl_callend = Utils.findRequiredViewAsType(source, R.id.rl_callend, "field 'rl_callend'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AudioCallActivity target = this.target;
    // Unbinding twice throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released, and the activity sees null in them
    // afterwards.
    target.img_callee = null;
    target.txt_name = null;
    target.txt_duration = null;
    target.rl_microphoneon = null;
    target.rl_microphoneoff = null;
    target.rl_speakeron = null;
    target.rl_speakeroff = null;
    target.rl_callend = null;
  }
}
