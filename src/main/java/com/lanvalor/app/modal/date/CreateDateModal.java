/*
 * Gson model holding only the shareUrl string returned for a created date.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CreateDateModal implements Serializable {
    @SerializedName("shareUrl")
    @Expose
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
