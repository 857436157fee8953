/*
 * Loads the "imageUrl" extra into an ImageView through Glide as an animated GIF; the back arrow
 * only finishes the screen.
 */
package com.lanvalor.app.ui.other;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvalor.app.R;
import com.lanvalor.app.support.PermissionActivity;

/**
 * Shows the GIF of a chat message ("imageUrl") full screen.
 */
public class GifViewActivity extends PermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_view);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ImageView img_gif = findViewById(R.id.img_gif);
        // asGif makes Glide decode the source as an animated GIF, so a source that isn't a GIF
        // fails to load rather than showing a still image.
        Glide.with(this).asGif().load(getIntent().getStringExtra("imageUrl")).into(img_gif);
    }
}
