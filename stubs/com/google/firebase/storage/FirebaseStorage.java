// Stand-in for firebase-storage (com.google.firebase.storage), which no registry serves here: buckets are
// folders under the app's files directory (the context of the default FirebaseApp).
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private final File dir;
    private final String defaultBucket;

    private FirebaseStorage(FirebaseApp app) {
        dir = new File(app.getApplicationContext().getFilesDir(), "firebase-storage");
        String bucket = app.getOptions().getStorageBucket();
        defaultBucket = bucket == null ? "" : bucket;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(FirebaseApp.getInstance());
    }

    public StorageReference getReference() {
        return new StorageReference(new File(dir, defaultBucket), "");
    }

    // Takes "gs://<bucket>/<path>".
    public StorageReference getReferenceFromUrl(String url) {
        if (!url.startsWith("gs://")) {
            throw new IllegalArgumentException("Not a gs:// url: " + url);
        }
        String rest = url.substring(5);
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        return new StorageReference(new File(dir, bucket), slash < 0 ? "" : rest.substring(slash + 1));
    }
}
