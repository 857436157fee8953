/*
 * Holds the float scores under mostCompatibile, leastCompatibile and moderatelyCompatibile that
 * Compatibility exposes through getTotal(). It is field for field the same as the other three
 * category classes.
 */
package com.lanvalor.app.modal.OtherUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Kept as a separate type, so changing the fields of one category class does not change the JSON
 * mapping of the others.
 */
public class TotalCompablity implements Serializable {
    /**
     * A missing or null key leaves its float at 0.0.
     */
    @SerializedName("mostCompatibile")
    @Expose
    private float mostCompatibile;
    @SerializedName("leastCompatibile")
    @Expose
    private float leastCompatibile;
    @SerializedName("moderatelyCompatibile")
    @Expose
    private float moderatelyCompatibile;

    public float getMostCompatibile() {
        return mostCompatibile;
    }

    public void setMostCompatibile(float mostCompatibile) {
        this.mostCompatibile = mostCompatibile;
    }

    public float getLeastCompatibile() {
        return leastCompatibile;
    }

    public void setLeastCompatibile(float leastCompatibile) {
        this.leastCompatibile = leastCompatibile;
    }

    public float getModeratelyCompatibile() {
        return moderatelyCompatibile;
    }

    public void setModeratelyCompatibile(float moderatelyCompatibile) {
        this.moderatelyCompatibile = moderatelyCompatibile;
    }

}
