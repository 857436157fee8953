/*
 * Gson-mapped response that adds one ImageModal under the "data" key to ApiResponse; getData
 * returns null when that key is absent.
 */
package com.lanvalor.app.modal.ImageUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

public class ImageData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private ImageModal data;

    public ImageModal getData() {
        return data;
    }

    public void setData(ImageModal data) {
        this.data = data;
    }

}
