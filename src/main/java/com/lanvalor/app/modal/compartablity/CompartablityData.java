/*
 * Extends the shared ApiResponse with a newData list of NewDatum items.
 */
package com.lanvalor.app.modal.compartablity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;
import java.io.Serializable;
import java.util.List;

public class CompartablityData extends ApiResponse implements Serializable {
    /**
     * newData is null when the response has no newData key.
     */
    @SerializedName("newData")
    @Expose
    private List<NewDatum> newData;

    public List<NewDatum> getNewData() {
        return newData;
    }
}
