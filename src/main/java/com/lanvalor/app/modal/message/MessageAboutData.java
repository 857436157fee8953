/*
 * Wraps a response whose data key carries a list of MessageAboutModal entries, on top of
 * ApiResponse's shared fields.
 */
package com.lanvalor.app.modal.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class MessageAboutData extends ApiResponse {

    @Expose
    @SerializedName("data")
    private List<MessageAboutModal> data = null;

    public List<MessageAboutModal> getData() {
        return data;
    }

    public void setData(List<MessageAboutModal> data) {
        this.data = data;
    }

}
