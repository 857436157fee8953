// Stand-in for MediaPicker's VideoPicker (net.alhazmy13.mediapicker, JitPack-only, not served here): build()
// starts the stand-in MediaPickerActivity for a video from the gallery with request code 53213; its result
// carries the copied file's path in the string list EXTRA_VIDEO_PATH.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

import net.alhazmy13.mediapicker.MediaPickerActivity;

public class VideoPicker {
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    static final int VIDEO_PICKER_REQUEST_CODE = 53213;

    /**
     * Only GALLERY exists here, so mode() always stores false for EXTRA_CAMERA; the library's Mode
     * also offers CAMERA and CAMERA_AND_GALLERY.
     */
    public enum Mode { GALLERY }

    public enum Directory { DEFAULT }

    public enum Extension {
        MP4(".mp4");

        final String value;

        Extension(String value) {
            this.value = value;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Intent intent;

        public Builder(Activity activity) {
            this.activity = activity;
            intent = new Intent(activity, MediaPickerActivity.class)
                    .putExtra(MediaPickerActivity.EXTRA_RESULT, EXTRA_VIDEO_PATH)
                    .putExtra(MediaPickerActivity.EXTRA_TYPE, "video/*")
                    .putExtra(MediaPickerActivity.EXTRA_DIRECTORY, "mediapicker/videos")
                    .putExtra(MediaPickerActivity.EXTRA_EXTENSION, Extension.MP4.value);
        }

        public Builder mode(Mode mode) {
            intent.putExtra(MediaPickerActivity.EXTRA_CAMERA, mode != Mode.GALLERY);
            return this;
        }

        public Builder directory(Directory directory) {
            intent.putExtra(MediaPickerActivity.EXTRA_DIRECTORY, "mediapicker/videos");
            return this;
        }

        public Builder extension(Extension extension) {
            intent.putExtra(MediaPickerActivity.EXTRA_EXTENSION, extension.value);
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            intent.putExtra(MediaPickerActivity.EXTRA_DEBUG, debug);
            return this;
        }

        public void build() {
            activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
        }
    }
}
