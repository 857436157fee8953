/*
 * Gson response wrapper that adds one HeartDetailModal under the "data" key to the fields
 * inherited from ApiResponse.
 */
package com.lanvalor.app.modal.heratDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

public class HeartDetailData  extends ApiResponse {

    @Expose
    @SerializedName("data")
    private HeartDetailModal data;


    public HeartDetailModal getData() {
        return data;
    }

    public void setData(HeartDetailModal data) {
        this.data = data;
    }
}
