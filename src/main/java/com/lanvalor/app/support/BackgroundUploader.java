/*
 * Sends one file as a multipart part named file to the addImage endpoint with the stored token,
 * then turns the ImageData reply into a JSON string for the CallbackImg. Non-success replies and
 * empty bodies become ApiError.SERVER_ERROR; network failures and JSON errors pass their exception
 * message to onError. Callbacks arrive on the main thread through the executor that RestClient
 * sets.
 */
package com.lanvalor.app.support;

import android.app.Activity;

import com.lanvalor.app.modal.ImageUpload.ImageData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.utils.AppSettings;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Uploads a picture (or a video) through the picture-upload endpoint and reports to a CallbackImg. */
public class BackgroundUploader {
    private final File file;
    private final String fileName;
    private final Activity activity;
    private final boolean isImage;
    private final CallbackImg callback;

    public BackgroundUploader(String userId, File file, String fileName, Activity activity, boolean isImage, String type, int id, CallbackImg callback) {
        this.file = file;
        this.fileName = fileName;
        this.activity = activity;
        this.isImage = isImage;
        this.callback = callback;
    }

    public void execute() {
        RequestBody body = RequestBody.create(MediaType.parse(isImage ? "image/*" : "video/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, body);
        RestClient.getService().addImage(AppSettings.getInstance(activity).getToken(), part).enqueue(new Callback<ImageData>() {
            @Override
            public void onResponse(Call<ImageData> call, Response<ImageData> response) {
                ImageData res = response.body();
                if (!response.isSuccessful() || res == null) {
                    callback.onError(ApiError.SERVER_ERROR);
                    return;
                }
                try {
                    JSONObject data = new JSONObject();
                    // With no data in the reply the inner object stays empty ({}), so onSuccess
                    // still gets a data key.
                    if (res.getData() != null) data.put("imageURL", res.getData().getImageURL());
                    callback.onSuccess(new JSONObject().put("code", String.valueOf(res.statusCode))
                            .put("message", res.messages).put("data", data).toString());
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ImageData> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }
}
