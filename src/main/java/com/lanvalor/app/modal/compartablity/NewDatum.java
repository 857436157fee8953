/*
 * Holds three string lists read from the JSON keys foodCompatibility, cultureCompatibility and
 * activityCompatibility, and is Serializable. OtherUserModal keeps one flat compatibilityArr list,
 * while this class splits the strings into three separate lists.
 */
package com.lanvalor.app.modal.compartablity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewDatum implements Serializable {
    /**
     * Each list stays null rather than empty when its key is absent. The getters return the stored
     * list itself, not a copy, and the setters keep the caller's reference, so later changes to
     * that list show through this object.
     */
    @SerializedName("foodCompatibility")
    @Expose
    private List<String> foodCompatibility = null;
    @SerializedName("cultureCompatibility")
    @Expose
    private List<String> cultureCompatibility = null;
    @SerializedName("activityCompatibility")
    @Expose
    private List<String> activityCompatibility = null;

    public List<String> getFoodCompatibility() {
        return foodCompatibility;
    }

    public void setFoodCompatibility(List<String> foodCompatibility) {
        this.foodCompatibility = foodCompatibility;
    }

    public List<String> getCultureCompatibility() {
        return cultureCompatibility;
    }

    public void setCultureCompatibility(List<String> cultureCompatibility) {
        this.cultureCompatibility = cultureCompatibility;
    }

    public List<String> getActivityCompatibility() {
        return activityCompatibility;
    }

    public void setActivityCompatibility(List<String> activityCompatibility) {
        this.activityCompatibility = activityCompatibility;
    }

}
