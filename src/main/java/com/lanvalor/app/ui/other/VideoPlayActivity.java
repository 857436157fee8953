/*
 * Points a VideoView at the "imageUrl" extra and starts it straight away. A MediaController
 * anchored to the view provides seek and pause, and leaving the screen pauses playback.
 */
package com.lanvalor.app.ui.other;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lanvalor.app.R;
import com.lanvalor.app.support.PermissionActivity;

/**
 * Plays the video of a chat message ("imageUrl") with the standard media controls.
 */
public class VideoPlayActivity extends PermissionActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("imageUrl")));
        // VideoView prepares the URI asynchronously; start only records the request, and playback
        // begins once the video is ready.
        videoView.start();
    }

    @Override
    protected void onPause() {
        // Pausing here stops playback in the background. Nothing resumes it on return, so the user
        // restarts it from the controls.
        videoView.pause();
        super.onPause();
    }
}
