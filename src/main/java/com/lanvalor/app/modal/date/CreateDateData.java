/*
 * Gson-mapped response that adds a single CreateDateModal under "data" to ApiResponse. The
 * explicit null initializer matches the default, so getData is null when the key is absent.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

public class CreateDateData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private CreateDateModal data = null;

    public CreateDateModal getData() {
        return data;
    }

    public void setData(CreateDateModal data) {
        this.data = data;
    }

}
