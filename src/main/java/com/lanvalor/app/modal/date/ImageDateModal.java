/*
 * Gson model for a date image: its URL plus three boolean flags.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ImageDateModal implements Serializable {
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * The active, culture and dining flags are independent of each other, and each is false when
     * its key is absent.
     */
    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("culture")
    @Expose
    private boolean culture;
    @SerializedName("dining")
    @Expose
    private boolean dining;

    public String getUrl() {
        return url;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCulture() {
        return culture;
    }

    public boolean isDining() {
        return dining;
    }
}
