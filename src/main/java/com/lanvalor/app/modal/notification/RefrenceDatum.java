/*
 * Gson model for a date referenced by a notification: title, description, location and a
 * booked-date value.
 */
package com.lanvalor.app.modal.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RefrenceDatum implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * isDateBookedDate is kept as a String, not a boolean, so callers must compare it as text.
     */
    @SerializedName("isDateBookedDate")
    @Expose
    private String isDateBookedDate;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getIsDateBookedDate() {
        return isDateBookedDate;
    }
}
