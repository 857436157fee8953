/*
 * Checks that VideoFrameKtxKt.toBitmap turns an I420 VideoFrame into a Bitmap of the right size
 * and colours: unpadded, with row padding, and rotated by 90 degrees. frame builds a 32x16 frame
 * whose left half is red and right half blue. LEGACY graphics lacks libjpeg, so YuvImage JPEG
 * compression is served by ShadowJpegYuvImage. It decodes the NV21 bytes with full-range YCbCr
 * formulas and writes a JPEG through ImageIO, so the decoded colours can be compared.
 */
package com.lanvalor.app.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tvi.webrtc.JavaI420Buffer;
import tvi.webrtc.VideoFrame;

/**
 * Runs on a plain Application and registers the JPEG shadow for YuvImage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = VideoFrameKtxTest.ShadowJpegYuvImage.class)
public class VideoFrameKtxTest {
    // 32x16 frame: left half red, right half blue (JFIF YCbCr, as YuvImage hands NV21 bytes to libjpeg).
    private static final int W = 32, H = 16;

    @Test
    public void unpaddedFrameKeepsSizeAndColours() {
        // Unpadded, the strides equal the widths: 32 for luma and 16 for chroma. Pixel (4,8) lies
        // in the red half and (27,8) in the blue half.
        Bitmap bmp = VideoFrameKtxKt.toBitmap(frame(0, 0));
        assertEquals(W, bmp.getWidth());
        assertEquals(H, bmp.getHeight());
        assertColour(Color.RED, bmp.getPixel(4, 8));
        assertColour(Color.BLUE, bmp.getPixel(27, 8));
    }

    @Test
    public void paddedFrameSkipsThePaddingAndTurnsWithTheFrame() {
        // The padding bytes are white luma / green chroma: any that leak in show up as a wrong colour.
        Bitmap bmp = VideoFrameKtxKt.toBitmap(frame(8, 0));
        assertEquals(W, bmp.getWidth());
        assertEquals(H, bmp.getHeight());
        // (12,15) and (31,15) sit on the last row, and 31 is the last real column next to the
        // padding, so a stride error would read padding bytes there.
        assertColour(Color.RED, bmp.getPixel(12, 15));
        assertColour(Color.BLUE, bmp.getPixel(31, 15));
        // LEGACY graphics turns the size but keeps no pixels through a rotating Matrix, so only the size is checked.
        Bitmap turned = VideoFrameKtxKt.toBitmap(frame(8, 90));
        assertEquals(H, turned.getWidth());
        assertEquals(W, turned.getHeight());
    }

    /**
     * Each luma and chroma row ends with pad extra bytes; with pad 8, the luma stride is 40 and
     * the chroma stride 24. The padding is filled first (luma 255, chroma 0), and the loop then
     * overwrites only the real pixels. Chroma is subsampled 2x2, so each chroma cell is written
     * four times with the same value.
     */
    private static VideoFrame frame(int pad, int rotation) {
        int sy = W + pad, sc = W / 2 + pad;
        byte[] y = new byte[sy * H], u = new byte[sc * H / 2], v = new byte[sc * H / 2];
        Arrays.fill(y, (byte) 255);
        Arrays.fill(u, (byte) 0);
        Arrays.fill(v, (byte) 0);
        for (int row = 0; row < H; row++) {
            for (int col = 0; col < W; col++) {
                boolean red = col < W / 2;
                // Red is Y 76, U 85, V 255; blue is Y 29, U 255, V 107.
                y[row * sy + col] = (byte) (red ? 76 : 29);
                u[row / 2 * sc + col / 2] = (byte) (red ? 85 : 255);
                v[row / 2 * sc + col / 2] = (byte) (red ? 255 : 107);
            }
        }
        JavaI420Buffer buf = JavaI420Buffer.wrap(W, H, ByteBuffer.wrap(y), sy, ByteBuffer.wrap(u), sc,
                ByteBuffer.wrap(v), sc);
        return new VideoFrame(buf, rotation, 0);
    }

    /**
     * Sums the absolute channel differences; a limit of 40 absorbs JPEG loss, while a leaked green
     * or white pixel still fails.
     */
    private static void assertColour(int want, int got) {
        int d = Math.abs(Color.red(want) - Color.red(got)) + Math.abs(Color.green(want) - Color.green(got))
                + Math.abs(Color.blue(want) - Color.blue(got));
        assertTrue(Integer.toHexString(got), d < 40);
    }

    // LEGACY graphics has no libjpeg: encode the NV21 bytes the way the native call does (full-range YCbCr).
    @Implements(YuvImage.class)
    public static class ShadowJpegYuvImage {
        @Implementation
        protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int width, int height, int[] offsets,
                int[] strides, int quality, OutputStream stream, byte[] tempStorage) {
            BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            for (int r = 0; r < height; r++) {
                for (int c = 0; c < width; c++) {
                    int l = yuv[offsets[0] + r * strides[0] + c] & 0xFF;
                    // NV21 stores V then U interleaved, one pair for every two columns, so c & ~1
                    // gives even and odd columns the same pair. i is the V (Cr) byte and i + 1 the
                    // U (Cb) byte.
                    int i = offsets[1] + r / 2 * strides[1] + (c & ~1);
                    int cr = (yuv[i] & 0xFF) - 128, cb = (yuv[i + 1] & 0xFF) - 128;
                    // For red, l 76, cr 127 and cb -43 give R 254, G 0, B 0 after clamping; for
                    // blue, l 29, cb 127 and cr -21 give R 0, G 0, B 254.
                    img.setRGB(c, r, Color.rgb(clamp(l + 1.402 * cr), clamp(l - 0.344 * cb - 0.714 * cr),
                            clamp(l + 1.772 * cb)));
                }
            }
            try {
                return ImageIO.write(img, "jpg", stream);
            } catch (IOException e) {
                // An I/O failure while writing is reported as a failed compression.
                return false;
            }
        }

        private static int clamp(double x) {
            // Rounds, then bounds to 0..255, so a result such as -0.44 becomes 0.
            return (int) Math.max(0, Math.min(255, Math.round(x)));
        }
    }
}
