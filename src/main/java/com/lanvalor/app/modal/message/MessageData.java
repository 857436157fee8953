/*
 * Parses a message list response, with MessageModal entries under data and BlockUsers entries
 * under blockData, alongside ApiResponse's shared fields.
 */
package com.lanvalor.app.modal.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class MessageData extends ApiResponse {

    @Expose
    @SerializedName("data")
    private List<MessageModal> data = null;

    /**
     * Either list stays null when its key is absent from the JSON, and nothing here substitutes an
     * empty list.
     */
    @Expose
    @SerializedName("blockData")
    private List<BlockUsers> blockData;


    public List<MessageModal> getData() {
        return data;
    }

    public void setData(List<MessageModal> data) {
        this.data = data;
    }

    public List<BlockUsers> getBlockData() {
        return blockData;
    }

    public void setBlockData(List<BlockUsers> blockData) {
        this.blockData = blockData;
    }
}
