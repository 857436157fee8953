/*
 * Wraps an ApiResponse whose data key holds a JSON array that Gson parses into TemplateDateModal
 * objects. When the key is absent, data stays null, not empty.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class TemplateDateData extends ApiResponse {
@SerializedName("data")
@Expose
private List<TemplateDateModal> data = null;

public List<TemplateDateModal> getData() {
    return data;
}

public void setData(List<TemplateDateModal> data) {
    this.data = data;
}
}
