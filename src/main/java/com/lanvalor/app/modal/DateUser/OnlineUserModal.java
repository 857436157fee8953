/*
 * Holds one user entry parsed by Gson from JSON keys named in @SerializedName: name, ids, message,
 * connection and block state, profile visibility and images. It implements Serializable, so it can
 * pass through Java serialization. Apart from isConnect, every field is only read after parsing.
 */
package com.lanvalor.app.modal.DateUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.user.ImageURL;
import java.io.Serializable;
import java.util.List;

public class OnlineUserModal implements Serializable {
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * isConnect is kept as an int code, not a boolean. It is 0 when the key is absent.
     */
    @SerializedName("isConnect")
    @Expose
    private int isConnect;
    @SerializedName("blockStatus")
    @Expose
    private int blockStatus;
    /**
     * profileShow is false when the key is absent.
     */
    @SerializedName("profileShow")
    @Expose
    private boolean profileShow;
    /**
     * imageURLs is null, not an empty list, when the key is absent, so callers should check it
     * before iterating.
     */
    @SerializedName("imageURLs")
    @Expose
    private List<ImageURL> imageURLs;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public int getIsConnect() {
        return isConnect;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public boolean isProfileShow() {
        return profileShow;
    }

    public List<ImageURL> getImageURLs() {
        return imageURLs;
    }

    /**
     * Lets the client change the connection state on an object it already holds without parsing it
     * again. This is the only setter.
     */
    public void setIsConnect(int isConnect) {
        this.isConnect = isConnect;
    }
}
