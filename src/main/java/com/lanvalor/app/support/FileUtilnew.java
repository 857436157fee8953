/*
 * Turns a picked Uri into a file path the app can read directly, copying content Uris into the
 * cache directory under a time-stamped name with an extension taken from the resolver's MIME type.
 */
package com.lanvalor.app.support;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtilnew {

    /** A readable file path for a picked Uri: file Uris as they are, content is copied to the cache. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = copyToCache(context, uri);
        return file == null ? null : file.getAbsolutePath();
    }

    static File copyToCache(Context context, Uri uri) {
        // An unknown MIME type leaves ext null, and the copy then has no extension.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file;
        } catch (Exception e) {
            // Any failure while opening or copying returns null, which getPath passes on.
            return null;
        }
    }
}
