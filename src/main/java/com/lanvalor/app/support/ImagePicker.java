/*
 * Starts an image picker with request code PICK_IMAGE and, in onActivityResult, sorts the result
 * into one of the listener's four calls. Camera shots arrive as a Bitmap in the extras and are
 * saved as a JPEG in the cache; web Uris are passed on as text; other Uris are copied to the cache
 * and decoded to tell pictures from other files.
 */
package com.lanvalor.app.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/** Picks a picture from the gallery (or the camera) and hands it back as a private file. */
public class ImagePicker {
    private static final int PICK_IMAGE = 234;

    public interface OnImagePicked {
        void onSuccess(File file, Bitmap bitmap);

        void onError();

        /** A picked file that is not a picture. */
        void onFileSuccess(File file);

        /** A picked picture that lives on the web. */
        void OnData(String url);
    }

    public static void selectImage(Activity activity, String title, boolean withCamera) {
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), title);
        if (withCamera) {
            // The camera capture intent is offered as an extra chooser entry without an output
            // Uri, so the camera returns only the small bitmap under the "data" extra.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(chooser, PICK_IMAGE);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnImagePicked listener) {
        // Results for other request codes are ignored so the host activity can share its
        // onActivityResult with other requests.
        if (requestCode != PICK_IMAGE) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onError();
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (photo == null) {
                listener.onError();
                return;
            }
            File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                listener.onSuccess(file, photo);
            } catch (Exception e) {
                listener.onError();
            }
            return;
        }
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            listener.OnData(uri.toString());
            return;
        }
        File file = FileUtilnew.copyToCache(activity, uri);
        if (file == null) {
            listener.onError();
            return;
        }
        // A null decode means the bytes are not an image the platform can read, so the file goes
        // to onFileSuccess instead.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            listener.onFileSuccess(file);
        } else {
            listener.onSuccess(file, bitmap);
        }
    }
}
