/*
 * Streams one audio URL with MediaPlayer. ClickTabListener sets up the button, creates the player
 * and starts asynchronous preparation. The prepared listener sets the flag and starts playback.
 * After each change, showState mirrors isPlaying into the button icon and the status text.
 */
package com.lanvalor.app.ui.other;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.app.R;
import com.lanvalor.app.support.PermissionActivity;

import java.io.IOException;

/**
 * Plays the audio of a chat message ("imageUrl"). One button toggles play and pause; the audio
 * starts once it is prepared and the player is released when the screen closes.
 */
public class AudioPlayActivity extends PermissionActivity {
    MediaPlayer mediaPlayer;
    ImageView img_play;
    TextView txt_status;
    /**
     * Stays false until preparation finishes, and for good if setDataSource fails, so clicks in
     * that time are ignored.
     */
    boolean prepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        img_play = findViewById(R.id.img_play);
        txt_status = findViewById(R.id.txt_status);
        img_play.setOnClickListener(v -> {
            if (!prepared) return;
            if (mediaPlayer.isPlaying()) mediaPlayer.pause(); else mediaPlayer.start();
            showState();
        });
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            showState();
        });
        // On completion isPlaying is false, so the screen shows the play icon and "Paused"; the
        // next click starts the audio again from the beginning.
        mediaPlayer.setOnCompletionListener(mp -> showState());
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("imageUrl"));
            mediaPlayer.prepareAsync();
            txt_status.setText("Loading…");
        } catch (IOException e) {
            txt_status.setText("Cannot play this audio");
        }
    }

    private void showState() {
        boolean playing = mediaPlayer.isPlaying();
        img_play.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        txt_status.setText(playing ? "Playing" : "Paused");
    }

    @Override
    protected void onDestroy() {
        // Frees the player's resources before the activity is torn down.
        mediaPlayer.release();
        super.onDestroy();
    }
}
