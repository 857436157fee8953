// Stand-in for Google Places SDK (com.google.android.libraries.places): the SDK is not served by any registry here
// and its place service can't be reached. Only Places.initialize, as the app calls it.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
