/*
 * Gson-mapped response that adds one DateListModal1 under "data" to ApiResponse; DateListData1's
 * list uses the same element type. getData is null when the key is absent.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

public class DateDetailData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private DateListModal1 data = null;

    public DateListModal1 getData() {
        return data;
    }

    public void setData(DateListModal1 data) {
        this.data = data;
    }

}
