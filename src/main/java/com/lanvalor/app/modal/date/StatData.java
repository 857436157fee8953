/*
 * Extends ApiResponse with a single Stat object read from the key stat.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;
import java.io.Serializable;

/**
 * stat is null when the response has no stat key.
 */
public class StatData extends ApiResponse implements Serializable {
    @SerializedName("stat")
    @Expose
    private Stat stat;

    public Stat getStat() {
        return stat;
    }
}
