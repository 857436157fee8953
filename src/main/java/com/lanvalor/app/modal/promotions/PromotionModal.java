package com.lanvalor.app.modal.promotions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PromotionModal implements Serializable {
    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageURL")
    @Expose
    private String imageURL;
    @SerializedName("sortDescription")
    @Expose
    private String sortDescription;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("expireDate")
    @Expose
    private String expireDate;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getSortDescription() {
        return sortDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCreated() {
        return created;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
