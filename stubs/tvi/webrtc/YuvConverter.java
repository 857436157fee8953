// Stand-in for the tvi.webrtc classes of the Twilio Video SDK: the served com.twilio:video-android AAR is Java 17
// class files with native libraries and minSdk 25, which do not load here.
// Reads a texture frame back from the GPU (needs a current GL context, as the real one does) and converts its
// RGBA pixels to an I420 buffer.
package tvi.webrtc;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class YuvConverter {
    private final int[] framebuffer = new int[1];

    public VideoFrame.I420Buffer convert(VideoFrame.TextureBuffer buffer) {
        int w = buffer.getWidth(), h = buffer.getHeight();
        if (framebuffer[0] == 0) {
            GLES20.glGenFramebuffers(1, framebuffer, 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                buffer.getTextureId(), 0);
        ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        int cw = (w + 1) / 2, ch = (h + 1) / 2;
        ByteBuffer y = ByteBuffer.allocateDirect(w * h), u = ByteBuffer.allocateDirect(cw * ch),
                v = ByteBuffer.allocateDirect(cw * ch);
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int p = ((h - 1 - row) * w + col) * 4;
                int r = rgba.get(p) & 0xFF, g = rgba.get(p + 1) & 0xFF, b = rgba.get(p + 2) & 0xFF;
                y.put(row * w + col, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if (row % 2 == 0 && col % 2 == 0) {
                    int c = row / 2 * cw + col / 2;
                    u.put(c, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    v.put(c, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
        return JavaI420Buffer.wrap(w, h, y, w, u, cw, v, cw);
    }

    public void release() {
        if (framebuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            framebuffer[0] = 0;
        }
    }
}
