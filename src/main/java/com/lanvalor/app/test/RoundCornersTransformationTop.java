/*
 * Draws the source through a clamped shader into a same-sized rounded rectangle, then paints plain
 * rectangles over the edges whose corners should stay square.
 */
package com.lanvalor.app.test;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** Picasso transformation: rounds the top and/or bottom corners by radius, inset by margin. */
public class RoundCornersTransformationTop implements Transformation {
    private final int radius;
    private final int margin;
    private final boolean top;
    private final boolean bottom;

    public RoundCornersTransformationTop(int radius, int margin, boolean top, boolean bottom) {
        this.radius = radius;
        this.margin = margin;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Pixels outside the inset rectangle stay transparent because the new ARGB_8888 bitmap
        // starts cleared.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = w - margin;
        float down = h - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, down), radius, radius, paint);
        // square off the corners that stay sharp
        if (!top) canvas.drawRect(margin, margin, right, Math.min(margin + radius, down), paint);
        // With h 100, margin 0 and radius 20 the bottom strip spans y 80 to 100; max keeps it from
        // starting above margin when radius exceeds the height.
        if (!bottom) canvas.drawRect(margin, Math.max(down - radius, margin), right, down, paint);
        // Picasso expects the source to be recycled when the transformation returns a new bitmap.
        source.recycle();
        return out;
    }

    @Override
    public String key() {
        // The key lists every parameter, so differently shaped results are cached apart.
        return "RoundCornersTransformationTop(" + radius + "," + margin + "," + top + "," + bottom + ")";
    }
}
