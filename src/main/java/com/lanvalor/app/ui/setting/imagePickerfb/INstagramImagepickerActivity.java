/*
 * Fetches the connected Instagram account's media, keeps only the photos, shows them in a
 * three-column grid, and returns a tapped photo's URL to the caller. ClickTabListener wires the
 * views, builds the request and sends it. The callback turns the JSON into InstaImageModal items
 * off the main thread, then hands them to show on the UI thread. no_txt is the single message for
 * both an empty result and a failed request.
 */
package com.lanvalor.app.ui.setting.imagePickerfb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.user.InstaImageAdapter;
import com.lanvalor.app.modal.fb.InstaImageModal;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks a photo from the connected Instagram account: its media list (Instagram Graph at the
 * instagram_api_url setting, with the token stored as "WOOYOU_INSTA_TOKEN" when the account was
 * connected). The picked photo goes back as "url" with result 18.
 */
public class INstagramImagepickerActivity extends PermissionActivity implements InstaImageAdapter.OnItemClickListener {
    RecyclerView mRecyclerview;
    TextView no_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_imagepicker);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        no_txt = findViewById(R.id.no_txt);
        mRecyclerview = findViewById(R.id.mRecyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // The query asks for just two fields: media_type drives the filter below and media_url is
        // what the grid shows.
        HttpUrl url = HttpUrl.parse(getString(R.string.instagram_api_url) + "me/media").newBuilder()
                .addQueryParameter("fields", "media_type,media_url")
                .addQueryParameter("access_token", new AppSettings(this).getString("WOOYOU_INSTA_TOKEN")).build();
        // OkHttp runs enqueue callbacks off the main thread, so every view change in them goes
        // through runOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                JSONArray items = new JSONArray();
                // A JSONException stops the loop but keeps the photos added so far, so a body with
                // no data array ends as an empty list and the no-results text.
                try {
                    JSONArray data = new JSONObject(response.body().string()).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // only photos can be sent as an image message
                        if (data.getJSONObject(i).optString("media_type").equals("IMAGE")) {
                            HashMap<String, Object> photo = new HashMap<>();
                            photo.put("imageUrl", data.getJSONObject(i).getString("media_url"));
                            items.put(new JSONObject(photo));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Round-tripping the maps through JSON text lets Gson build the typed list from
                // the imageUrl keys in one step.
                List<InstaImageModal> list = new Gson().fromJson(items.toString(), new TypeToken<List<InstaImageModal>>() {}.getType());
                runOnUiThread(() -> show(list));
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> no_txt.setVisibility(View.VISIBLE));
            }
        });
    }

    private void show(List<InstaImageModal> list) {
        // An empty list shows the message. After a network failure, onFailure shows it instead and
        // the grid never gets an adapter.
        no_txt.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerview.setAdapter(new InstaImageAdapter(this, list, this, "insta"));
    }

    @Override
    public void onItemClick(InstaImageModal item, int position, int from) {
        // setResult has to come before finish so the result travels with the closing activity.
        setResult(18, new Intent().putExtra("url", item.getImageUrl()));
        finish();
    }
}
