/*
 * Keeps one lazily built Retrofit ApiService for the whole app, with Gson converting bodies and a
 * base URL read from a string resource in init; init must run before the first getService call.
 */
package com.lanvalor.app.serveroperation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvalor.app.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    private static String baseUrl;
    private static ApiService service;

    public static void init(Context context) {
        baseUrl = context.getString(R.string.api_base_url);
        // Dropping the built service makes the next getService rebuild it against the URL just
        // read.
        service = null;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static ApiService getService() {
        if (service == null) {
            service = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers on the main thread, as Retrofit does on a device, whatever the host VM
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build().create(ApiService.class);
        }
        return service;
    }
}
