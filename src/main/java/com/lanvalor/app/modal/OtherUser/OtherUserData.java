/*
 * Gson-mapped response that adds a single OtherUserModal under the "data" key to ApiResponse;
 * getData is null when that key is missing.
 */
package com.lanvalor.app.modal.OtherUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

public class OtherUserData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private OtherUserModal data;

    public OtherUserModal getData() {
        return data;
    }

    public void setData(OtherUserModal data) {
        this.data = data;
    }

}
