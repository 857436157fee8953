/*
 * Gson-mapped response that adds a list of BlockModal entries under "data" to ApiResponse; the
 * list is null, not empty, when that key is missing.
 */
package com.lanvalor.app.modal.block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class BlockData extends ApiResponse {

    @SerializedName("data")
    @Expose
    private List<BlockModal> data = null;

    public List<BlockModal> getData() {
        return data;
    }

    public void setData(List<BlockModal> data) {
        this.data = data;
    }

}
