/*
 * Lists the current Facebook account's albums, then the photos of one album, and returns the
 * tapped photo. graph runs a Graph API request for the given fields, gathers every page into one
 * array and passes that array to an OnData callback. ClickTabListener maps the albums to FbModal
 * items in a one-column list and records their ids. A tap looks up the album's id by its position
 * and loads its photos as FbImageModal items in a three-column grid.
 */
package com.lanvalor.app.ui.setting.imagePickerfb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.user.FaceBookAlbumAdapter;
import com.lanvalor.app.adapter.user.FaceBookImageAdapter;
import com.lanvalor.app.modal.fb.FbImageModal;
import com.lanvalor.app.modal.fb.FbModal;
import com.lanvalor.app.support.PermissionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks a photo from the signed-in Facebook account (Graph API with the SDK's current token):
 * first the albums, then the photos of the tapped album. The picked photo goes back as "url"
 * with result 19.
 */
public class FacebookImageListActivity extends PermissionActivity implements FaceBookAlbumAdapter.OnItemClickListener,
        FaceBookImageAdapter.OnItemClickListener {
    RecyclerView mRecyclerview;
    TextView txt_hometitle, no_txt;
    /**
     * Album ids in the order the album list shows them, so an adapter position indexes the
     * matching id.
     */
    List<String> albumIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_image_list);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        txt_hometitle = findViewById(R.id.txt_hometitle);
        no_txt = findViewById(R.id.no_txt);
        mRecyclerview = findViewById(R.id.mRecyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        // albums: id, name, count and the cover picture
        graph("me/albums", "id,name,count,picture{url}", data -> {
            JSONArray items = new JSONArray();
            for (int i = 0; i < data.length(); i++) {
                JSONObject album = data.optJSONObject(i);
                albumIds.add(album.optString("id"));
                // Each item is built with the keys name, count and imageUrl, and Gson then parses
                // the items into FbModal.
                HashMap<String, Object> item = new HashMap<>();
                item.put("name", album.optString("name"));
                item.put("count", album.optInt("count"));
                item.put("imageUrl", album.optJSONObject("picture").optJSONObject("data").optString("url"));
                items.put(new JSONObject(item));
            }
            List<FbModal> list = new Gson().fromJson(items.toString(), new TypeToken<List<FbModal>>() {}.getType());
            mRecyclerview.setAdapter(new FaceBookAlbumAdapter(this, list, this, "album"));
        });
    }

    @Override
    public void onItemClick(FbModal item, int position, int from) {
        txt_hometitle.setText(item.getName());
        // Photos use a three-column grid, while the album list uses one column.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // photos of the album: the first of "images" is the largest
        graph(albumIds.get(position) + "/photos", "images", data -> {
            JSONArray items = new JSONArray();
            for (int i = 0; i < data.length(); i++) {
                HashMap<String, Object> photo = new HashMap<>();
                photo.put("imageUrl", data.optJSONObject(i).optJSONArray("images").optJSONObject(0).optString("source"));
                items.put(new JSONObject(photo));
            }
            List<FbImageModal> list = new Gson().fromJson(items.toString(), new TypeToken<List<FbImageModal>>() {}.getType());
            mRecyclerview.setAdapter(new FaceBookImageAdapter(this, list, this, "photo"));
        });
    }

    @Override
    public void onItemClick(FbImageModal item, int position, int from) {
        setResult(19, new Intent().putExtra("url", item.getImageUrl()));
        finish();
    }

    interface OnData {
        void onData(JSONArray data);
    }

    // a Graph path request for the given fields, following the next pages; an error or an empty list shows no_txt
    private void graph(String path, String fields, OnData onData) {
        // Shared by every page's callback: results gather here until no further page exists.
        JSONArray all = new JSONArray();
        GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), path, null);
        request.setCallback(new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // An error counts as an empty page and stops the paging. onData then gets whatever
                // earlier pages collected, for example 25 albums if the first page succeeded and
                // the second failed.
                JSONArray data = response.getError() == null ? response.getJSONObject().optJSONArray("data") : new JSONArray();
                for (int i = 0; i < data.length(); i++) all.put(data.opt(i));
                GraphRequest next = response.getError() == null ? response.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT) : null;
                if (next != null) {
                    // The same callback object handles the next page, so its items join the same
                    // array.
                    next.setCallback(this);
                    next.executeAsync();
                    return;
                }
                no_txt.setVisibility(all.length() == 0 ? View.VISIBLE : View.GONE);
                onData.onData(all);
            }
        });
        // fields is set only on this first request; the next-page requests come from each
        // response's paging data.
        Bundle parameters = new Bundle();
        parameters.putString("fields", fields);
        request.setParameters(parameters);
        request.executeAsync();
    }
}
