/*
 * Shows an audio call screen whose microphone and speaker controls are each a pair of views, one
 * for the on state and one for the off state, and a tap swaps which view of the pair is visible.
 */
package com.lanvalor.app.ui.call;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.app.R;
import com.lanvalor.app.support.PermissionActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudioCallActivity extends PermissionActivity {

    @BindView(R.id.img_callee)
    CircleImageView img_callee;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_duration)
    TextView txt_duration;
    @BindView(R.id.rl_microphoneon)
    RelativeLayout rl_microphoneon;
    @BindView(R.id.rl_microphoneoff)
    RelativeLayout rl_microphoneoff;
    @BindView(R.id.rl_speakeron)
    RelativeLayout rl_speakeron;
    @BindView(R.id.rl_speakeroff)
    RelativeLayout rl_speakeroff;
    @BindView(R.id.rl_callend)
    RelativeLayout rl_callend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, since ButterKnife looks the annotated views
        // up in it. Binding must also come before ClickTabListener, because these fields are null
        // until then.
        setContentView(R.layout.activity_audio_call);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // Tapping the on view hides it and shows the off view, and the off view's listener does
        // the reverse. If the layout starts with one view of each pair visible, exactly one stays
        // visible after any number of taps.
        rl_microphoneon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_microphoneon.setVisibility(View.GONE);
                rl_microphoneoff.setVisibility(View.VISIBLE);
            }
        });
        rl_microphoneoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_microphoneon.setVisibility(View.VISIBLE);
                rl_microphoneoff.setVisibility(View.GONE);
            }
        });
        // The speaker pair uses the same swap as the microphone pair, with the on and off views
        // trading visibility on each tap.
        rl_speakeron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_speakeron.setVisibility(View.GONE);
                rl_speakeroff.setVisibility(View.VISIBLE);
            }
        });
        rl_speakeroff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_speakeron.setVisibility(View.VISIBLE);
                rl_speakeroff.setVisibility(View.GONE);
            }
        });


    }
}
