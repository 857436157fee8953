/*
 * Loads remote images into ImageViews with Glide, either as a still image or as an animated GIF
 * with a second GIF as its preview.
 */
package com.lanvalor.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    public static void displayImageFromUrl(Context context, String url, ImageView imageView, Drawable placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle, and the placeholder
        // shows until the image arrives.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    /** Plays the GIF at url, showing thumbUrl's first frame while it loads. */
    public static void displayGifImageFromUrl(Context context, String url, ImageView imageView, String thumbUrl, Drawable placeholder) {
        // The thumbnail request runs alongside the main one and is replaced once the full GIF is
        // ready.
        Glide.with(context).asGif().load(url).thumbnail(Glide.with(context).asGif().load(thumbUrl))
                .placeholder(placeholder).into(imageView);
    }
}
