// Stand-in for MediaPicker's picker screens (net.alhazmy13.mediapicker, JitPack-only, not served here): asks the
// system for the media (camera capture for a photo, else ACTION_GET_CONTENT of the type), saves it as a file under
// the app's own storage (a photo scaled and compressed as asked) and returns the file paths as a string list.
package net.alhazmy13.mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerActivity extends Activity {
    public static final String EXTRA_RESULT = "mediapicker_result";
    public static final String EXTRA_TYPE = "mediapicker_type";
    public static final String EXTRA_CAMERA = "mediapicker_camera";
    public static final String EXTRA_QUALITY = "mediapicker_quality";
    public static final String EXTRA_DIRECTORY = "mediapicker_directory";
    public static final String EXTRA_EXTENSION = "mediapicker_extension";
    public static final String EXTRA_SCALE_WIDTH = "mediapicker_scale_width";
    public static final String EXTRA_SCALE_HEIGHT = "mediapicker_scale_height";
    public static final String EXTRA_MULTIPLE = "mediapicker_multiple";
    public static final String EXTRA_DEBUG = "mediapicker_debug";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            try {
                // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail
                // Bitmap in the "data" extra, and that is what gets saved; the library's image
                // picker has the camera write the full-size photo to its file.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICK);
                return;
            } catch (ActivityNotFoundException e) {
                Log.w("MediaPicker", "no camera app, picking from the gallery");
            }
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(getIntent().getStringExtra(EXTRA_TYPE))
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                Bitmap photo = data.getParcelableExtra("data");
                if (photo != null) {
                    paths.add(saveImage(photo, 0));
                } else {
                    List<Uri> uris = new ArrayList<>();
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            uris.add(data.getClipData().getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                    for (int i = 0; i < uris.size(); i++) {
                        paths.add(save(uris.get(i), i));
                    }
                }
            } catch (IOException e) {
                Log.e("MediaPicker", "could not save the picked media", e);
                paths.clear();
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (getIntent().getBooleanExtra(EXTRA_DEBUG, false)) {
                Log.d("MediaPicker", "picked " + paths);
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(getIntent().getStringExtra(EXTRA_RESULT), paths));
        }
        finish();
    }

    private File newFile(int index) throws IOException {
        File root = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        File dir = new File(root, getIntent().getStringExtra(EXTRA_DIRECTORY));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, System.currentTimeMillis() + "_" + index + getIntent().getStringExtra(EXTRA_EXTENSION));
    }

    private String save(Uri uri, int index) throws IOException {
        if (getIntent().getStringExtra(EXTRA_TYPE).startsWith("image/")) {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            return saveImage(bitmap, index);
        }
        File file = newFile(index);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private String saveImage(Bitmap bitmap, int index) throws IOException {
        int w = getIntent().getIntExtra(EXTRA_SCALE_WIDTH, 0), h = getIntent().getIntExtra(EXTRA_SCALE_HEIGHT, 0);
        if (w > 0 && h > 0 && (bitmap.getWidth() > w || bitmap.getHeight() > h)) {
            float f = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * f)),
                    Math.max(1, Math.round(bitmap.getHeight() * f)), true);
        }
        File file = newFile(index);
        Bitmap.CompressFormat format = file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG
                : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, getIntent().getIntExtra(EXTRA_QUALITY, 100), out);
        }
        return file.getAbsolutePath();
    }
}
