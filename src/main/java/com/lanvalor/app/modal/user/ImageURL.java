/*
 * Describes one image with its URL, a flag for whether it is the profile picture and a server id,
 * all read through Gson. It also has two int fields, type and imageUrl1, that carry no Gson
 * annotations.
 */
package com.lanvalor.app.modal.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageURL implements Serializable {

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("isProfile")
    private boolean isProfile;

    @Expose
    @SerializedName("_id")
    private String id;

    private int type;

    private int imageUrl1;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isIsProfile() {
        return isProfile;
    }

    public void setIsProfile(boolean isProfile) {
        this.isProfile = isProfile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageUrl1() {
        return imageUrl1;
    }

    public void setImageUrl1(int imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

    /**
     * Sets every field except id, which stays null for instances built here instead of parsed from
     * JSON.
     */
    public ImageURL(String imageUrl, boolean isProfile, int type, int imageUrl1) {
        this.imageUrl = imageUrl;
        this.isProfile = isProfile;
        this.type = type;
        this.imageUrl1 = imageUrl1;
    }
}
