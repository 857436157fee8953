/*
 * Holds the float scores under leastCompatibile, moderatelyCompatibile and mostCompatibile for the
 * foodAndDrink entry of Compatibility, which reaches it through getFoodAndDrink().
 */
package com.lanvalor.app.modal.OtherUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that a Compatibility holding it can be written by Java serialization. No
 * serialVersionUID is declared, so changing the fields alters the computed one.
 */
public class FoodDrinkCompablity implements Serializable {
    /**
     * Each float stays at 0.0 when its key is missing or its JSON value is null, so a zero cannot
     * tell an absent score from a reported one.
     */
    @Expose
    @SerializedName("leastCompatibile")
    private float leastCompatibile;
    @Expose
    @SerializedName("moderatelyCompatibile")
    private float moderatelyCompatibile;
    @Expose
    @SerializedName("mostCompatibile")
    private float mostCompatibile;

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
