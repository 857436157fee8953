package com.lanvalor.app.ui.call;

import android.widget.TextView;

import com.lanvalor.app.R;

/**
 * Video call: the in-call screen of AudioActivity plus the front/back camera switch. The camera
 * is a device and the video service can't be reached here, so the switch only keeps the choice.
 */
public class VideoActivity extends AudioActivity {
    boolean frontCamera = true;

    @Override
    protected int layout() {
        return R.layout.activity_video;
    }

    @Override
    public void ClickTabListener() {
        super.ClickTabListener();
        TextView txt_camera = findViewById(R.id.txt_camera);
        findViewById(R.id.rl_switchcamera).setOnClickListener(v -> {
            frontCamera = !frontCamera;
            txt_camera.setText(frontCamera ? "Front camera" : "Back camera");
        });
    }
}
