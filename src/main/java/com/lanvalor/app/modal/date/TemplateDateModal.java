/*
 * Gson model for a date template. It holds display text, location, image and venue contact
 * strings, the active, culture and dining flags, and three lists: coordinates, tags and attached
 * promotions. Every field is only read once parsed.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.promotions.PromotionData;
import java.io.Serializable;
import java.util.List;

public class TemplateDateModal implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("dateImageUrl")
    @Expose
    private String dateImageUrl;
    @SerializedName("venueName")
    @Expose
    private String venueName;
    @SerializedName("venuePhone")
    @Expose
    private String venuePhone;
    @SerializedName("venueWebsite")
    @Expose
    private String venueWebsite;
    /**
     * Each of the three flags is false when its key is absent.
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
    /**
     * geoAddress is a raw list of doubles. Nothing here fixes its length or the order of its
     * values, so callers index it at their own risk.
     */
    @SerializedName("geoAddress")
    @Expose
    private List<Double> geoAddress;
    /**
     * tags and promotions are null, not empty lists, when their keys are absent.
     */
    @SerializedName("tags")
    @Expose
    private List<String> tags;
    /**
     * The promotions use PromotionData from the promotions package, not the PromotionId type of
     * this package.
     */
    @SerializedName("promotions")
    @Expose
    private List<PromotionData> promotions;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getDateImageUrl() {
        return dateImageUrl;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getVenuePhone() {
        return venuePhone;
    }

    public String getVenueWebsite() {
        return venueWebsite;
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

    public List<Double> getGeoAddress() {
        return geoAddress;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<PromotionData> getPromotions() {
        return promotions;
    }
}
