/*
 * Holds a user's subscription plan as Gson parses it: boxed Integer limits, the owning user id as
 * a plain string, a package id, its own _id, and created and expiry dates kept as text. The
 * accessors read or replace fields with no range checks and no date parsing. The remaining-date
 * count can be set through two overloads that write the same field.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionPlanData implements Serializable {
    /**
     * Each limit is a boxed Integer, so it is null when its key is missing rather than 0. Check
     * for null before doing arithmetic on it.
     */
    @SerializedName("maximumDate")
    @Expose
    private Integer maximumDate;
    @SerializedName("browseProfileLimit")
    @Expose
    private Integer browseProfileLimit;
    @SerializedName("roomListLimit")
    @Expose
    private Integer roomListLimit;
    @SerializedName("acceptMatchRequests")
    @Expose
    private Integer acceptMatchRequests;
    @SerializedName("sendMatchRequest")
    @Expose
    private Integer sendMatchRequest;
    /**
     * A plain id string here, unlike the date listings, which parse userId into a full UserModal.
     */
    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * This overload takes an Integer, and a second one further down takes an int. Java picks by
     * argument type: setRemaningDate(5) binds to the int version, while an Integer variable or a
     * null literal binds to this one. Both store into the same boxed field.
     */
    public void setRemaningDate(Integer remaningDate) {
        this.remaningDate = remaningDate;
    }

    @SerializedName("created")
@Expose
private String created;
@SerializedName("remaningDate")
@Expose
private Integer remaningDate;
@SerializedName("packageId")
@Expose
private String packageId;
@SerializedName("_id")
@Expose
private String id;
/**
 * Kept as the raw string from JSON; nothing here compares it with the current time.
 */
@SerializedName("expireDate")
@Expose
private String expireDate;

    public Integer getMaximumDate() {
        return maximumDate;
    }

    public void setMaximumDate(Integer maximumDate) {
        this.maximumDate = maximumDate;
    }

    public Integer getBrowseProfileLimit() {
        return browseProfileLimit;
    }

    public void setBrowseProfileLimit(Integer browseProfileLimit) {
        this.browseProfileLimit = browseProfileLimit;
    }

    public Integer getRoomListLimit() {
        return roomListLimit;
    }

    public void setRoomListLimit(Integer roomListLimit) {
        this.roomListLimit = roomListLimit;
    }

    public Integer getAcceptMatchRequests() {
        return acceptMatchRequests;
    }

    public void setAcceptMatchRequests(Integer acceptMatchRequests) {
        this.acceptMatchRequests = acceptMatchRequests;
    }

    public Integer getSendMatchRequest() {
        return sendMatchRequest;
    }

    public void setSendMatchRequest(Integer sendMatchRequest) {
        this.sendMatchRequest = sendMatchRequest;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreated() {
    return created;
}

public void setCreated(String created) {
    this.created = created;
}

public int getRemaningDate() {
    return remaningDate;
}

public void setRemaningDate(int remaningDate) {
    this.remaningDate = remaningDate;
}

public String getPackageId() {
    return packageId;
}

public void setPackageId(String packageId) {
    this.packageId = packageId;
}

public String getId() {
    return id;
}

public void setId(String id) {
    this.id = id;
}

public String getExpireDate() {
    return expireDate;
}

public void setExpireDate(String expireDate) {
    this.expireDate = expireDate;
}


}
