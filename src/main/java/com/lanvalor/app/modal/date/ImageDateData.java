/*
 * Wraps an ApiResponse whose data key holds a JSON array that Gson parses into ImageDateModal
 * objects. data stays null when the key is absent.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class ImageDateData extends ApiResponse {
@SerializedName("data")
@Expose
private List<ImageDateModal> data = null;

public List<ImageDateModal> getData() {
    return data;
}

public void setData(List<ImageDateModal> data) {
    this.data = data;
}
}
