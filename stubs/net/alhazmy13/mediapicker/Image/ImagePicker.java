// Stand-in for MediaPicker's ImagePicker (net.alhazmy13.mediapicker, JitPack-only, not served here): build()
// starts the stand-in MediaPickerActivity for a camera photo with request code 42141; its result carries the saved
// file's path in the string list EXTRA_IMAGE_PATH.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;

import net.alhazmy13.mediapicker.MediaPickerActivity;

public class ImagePicker {
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    static final int IMAGE_PICKER_REQUEST_CODE = 42141;

    /**
     * Only CAMERA exists here; the library's Mode also offers GALLERY and CAMERA_AND_GALLERY, the
     * latter letting the user choose.
     */
    public enum Mode { CAMERA }

    public enum ComperesLevel {
        MEDIUM(50);

        final int quality;

        ComperesLevel(int quality) {
            this.quality = quality;
        }
    }

    public enum Directory { DEFAULT }

    public enum Extension {
        PNG(".png");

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
                    .putExtra(MediaPickerActivity.EXTRA_RESULT, EXTRA_IMAGE_PATH)
                    .putExtra(MediaPickerActivity.EXTRA_TYPE, "image/*")
                    .putExtra(MediaPickerActivity.EXTRA_DIRECTORY, "mediapicker/images")
                    .putExtra(MediaPickerActivity.EXTRA_EXTENSION, Extension.PNG.value);
        }

        public Builder mode(Mode mode) {
            intent.putExtra(MediaPickerActivity.EXTRA_CAMERA, mode == Mode.CAMERA);
            return this;
        }

        public Builder compressLevel(ComperesLevel level) {
            intent.putExtra(MediaPickerActivity.EXTRA_QUALITY, level.quality);
            return this;
        }

        public Builder directory(Directory directory) {
            intent.putExtra(MediaPickerActivity.EXTRA_DIRECTORY, "mediapicker/images");
            return this;
        }

        public Builder extension(Extension extension) {
            intent.putExtra(MediaPickerActivity.EXTRA_EXTENSION, extension.value);
            return this;
        }

        public Builder scale(int width, int height) {
            intent.putExtra(MediaPickerActivity.EXTRA_SCALE_WIDTH, width)
                    .putExtra(MediaPickerActivity.EXTRA_SCALE_HEIGHT, height);
            return this;
        }

        public Builder allowMultipleImages(boolean allow) {
            intent.putExtra(MediaPickerActivity.EXTRA_MULTIPLE, allow);
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            intent.putExtra(MediaPickerActivity.EXTRA_DEBUG, debug);
            return this;
        }

        public void build() {
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
