/*
 * Carries the same date listing as DateListModal, key for key, except that promotions are parsed
 * into Promotions1 objects. Gson reads every field through its @SerializedName key, and the
 * accessors below read or replace fields with no checks. Choosing between the two classes
 * therefore only changes the promotion element type. Serializable lets the whole tree, including
 * nested users, chat rooms and promotions, travel through Java serialization.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.message.ChatRequestRoom;
import com.lanvalor.app.modal.user.UserModal;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, the JVM computes one from the fields and methods. Any
 * change to them makes earlier serialized instances unreadable.
 */
public class DateListModal1 implements Serializable {
    @SerializedName("venueName")
    @Expose
    private String venueName;
    /**
     * Primitive, so a listing without this key reads as false.
     */
    @SerializedName("isTemplate")
    @Expose
    private boolean isTemplate;
    @SerializedName("venuePhone")
    @Expose
    private String venuePhone;
    @SerializedName("venueWebsite")
    @Expose
    private String venueWebsite;
    /**
     * Null when the key is absent or null in the JSON, but an empty list for an empty array, so
     * check both before iterating.
     */
    @SerializedName("tags")
    @Expose
    private List<String> tags = null;
    @SerializedName("geoAddress")
    @Expose
    private List<Double> geoAddress = null;
    /**
     * Boxed so that an absent key stays null rather than false. Unboxing it needs a null check
     * first.
     */
    @SerializedName("isDateBooked")
    @Expose
    private Boolean isDateBooked;
    /**
     * Each element is a ChatRequestRoom built by Gson from the nested array. The list is null when
     * the key is missing.
     */
    @SerializedName("dateChatRooms")
    @Expose
    private List<ChatRequestRoom> dateChatRooms = null;
    @SerializedName("isDateBookedDate")
    @Expose
    private String isDateBookedDate;
    @SerializedName("isDateConfirm")
    @Expose
    private boolean isDateConfirm;
    /**
     * Filled from the JSON key _id. The Java name can change freely while the annotation keeps the
     * key.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("isChat")
    @Expose
    private boolean isChat;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("seekingWeekDay")
    @Expose
    private boolean seekingWeekDay;
    @SerializedName("seekingWeekEnd")
    @Expose
    private boolean seekingWeekEnd;
    @SerializedName("seekingDayTime")
    @Expose
    private boolean seekingDayTime;
    @SerializedName("seekingEvening")
    @Expose
    private boolean seekingEvening;
    @SerializedName("isSeekingSpecialDate")
    @Expose
    private boolean isSeekingSpecialDate;
    /**
     * Stored as the int sent by the server, with no range check. An absent key gives 0.
     */
    @SerializedName("whoWillPay")
    @Expose
    private int whoWillPay;
    @SerializedName("whoWillPayReason")
    @Expose
    private String whoWillPayReason;
    /**
     * Kept as a string, so numeric text arrives unparsed and unvalidated.
     */
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("dining")
    @Expose
    private boolean dining;
    @SerializedName("culture")
    @Expose
    private boolean culture;
    /**
     * This string sits beside the boolean read from isSeekingSpecialDate. The two keys are read
     * independently, and nothing here keeps them consistent.
     */
    @SerializedName("seekingSpecialDate")
    @Expose
    private String seekingSpecialDate;
    /**
     * A full UserModal object parsed from the nested JSON object under this key.
     */
    @SerializedName("userId")
    @Expose
    private UserModal userId;
    @SerializedName("dateImageUrl")
    @Expose
    private String dateImageUrl;
    /**
     * created and updated stay as raw strings, so comparing or sorting them needs parsing first.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("updated")
    @Expose
    private String updated;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("shareUrl")
    @Expose
    private String shareUrl;
    /**
     * Primitive int; a missing key reads as 0.
     */
    @SerializedName("isJoin")
    @Expose
    private int isJoin;
    /**
     * Elements are Promotions1, each holding an _id and a nested PromotionId. This element type is
     * the only difference from DateListModal.
     */
    @SerializedName("promotions")
    @Expose
    private List<Promotions1> promotions;
    /**
     * Filled from the JSON key __v, and 0 when absent.
     */
    @SerializedName("__v")
    @Expose
    private int v;

    public boolean isTemplate() {
        return isTemplate;
    }

    public void setTemplate(boolean template) {
        isTemplate = template;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getVenuePhone() {
        return venuePhone;
    }

    public void setVenuePhone(String venuePhone) {
        this.venuePhone = venuePhone;
    }

    public String getVenueWebsite() {
        return venueWebsite;
    }

    public void setVenueWebsite(String venueWebsite) {
        this.venueWebsite = venueWebsite;
    }

    /**
     * Hands back the stored list itself, so edits by the caller show up in this object.
     */
    public List<Promotions1> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotions1> promotions) {
        this.promotions = promotions;
    }

    /**
     * May return null when the key was not sent; see the field.
     */
    public Boolean getIsDateBooked() {
        return isDateBooked;
    }

    public void setIsDateBooked(Boolean isDateBooked) {
        this.isDateBooked = isDateBooked;
    }

    public String getIsDateBookedDate() {
        return isDateBookedDate;
    }

    public void setIsDateBookedDate(String isDateBookedDate) {
        this.isDateBookedDate = isDateBookedDate;
    }

    /**
     * The lower-case d differs from the setter's name. Gson binds to the field, so this has no
     * effect on parsing.
     */
    public List<ChatRequestRoom> getdateChatRooms() {
        return dateChatRooms;
    }

    public void setDateChatRooms(List<ChatRequestRoom> dateChatRooms) {
        this.dateChatRooms = dateChatRooms;
    }

    public boolean isDateConfirm() {
        return isDateConfirm;
    }

    public void setDateConfirm(boolean dateConfirm) {
        isDateConfirm = dateConfirm;
    }

    /**
     * The name doubles "Is" from the field, and it does not affect the JSON key, since Gson reads
     * fields.
     */
    public boolean isIsChat() {
        return isChat;
    }

    public void setIsChat(boolean isChat) {
        this.isChat = isChat;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getSeekingSpecialDate() {
        return seekingSpecialDate;
    }

    public void setSeekingSpecialDate(String seekingSpecialDate) {
        this.seekingSpecialDate = seekingSpecialDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateImageUrl() {
        return dateImageUrl;
    }

    public void setDateImageUrl(String dateImageUrl) {
        this.dateImageUrl = dateImageUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isCulture() {
        return culture;
    }

    public void setCulture(boolean culture) {
        this.culture = culture;
    }

    public boolean isDining() {
        return dining;
    }

    public void setDining(boolean dining) {
        this.dining = dining;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isSeekingWeekDay() {
        return seekingWeekDay;
    }

    public void setSeekingWeekDay(boolean seekingWeekDay) {
        this.seekingWeekDay = seekingWeekDay;
    }

    public boolean isSeekingWeekEnd() {
        return seekingWeekEnd;
    }

    public void setSeekingWeekEnd(boolean seekingWeekEnd) {
        this.seekingWeekEnd = seekingWeekEnd;
    }

    public boolean isSeekingDayTime() {
        return seekingDayTime;
    }

    public void setSeekingDayTime(boolean seekingDayTime) {
        this.seekingDayTime = seekingDayTime;
    }

    public boolean isSeekingEvening() {
        return seekingEvening;
    }

    public void setSeekingEvening(boolean seekingEvening) {
        this.seekingEvening = seekingEvening;
    }

    public boolean isIsSeekingSpecialDate() {
        return isSeekingSpecialDate;
    }

    public void setIsSeekingSpecialDate(boolean isSeekingSpecialDate) {
        this.isSeekingSpecialDate = isSeekingSpecialDate;
    }

    public int getWhoWillPay() {
        return whoWillPay;
    }

    public void setWhoWillPay(int whoWillPay) {
        this.whoWillPay = whoWillPay;
    }

    public String getWhoWillPayReason() {
        return whoWillPayReason;
    }

    public void setWhoWillPayReason(String whoWillPayReason) {
        this.whoWillPayReason = whoWillPayReason;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public UserModal getUserId() {
        return userId;
    }

    public void setUserId(UserModal userId) {
        this.userId = userId;
    }

    public List<Double> getGeoAddress() {
        return geoAddress;
    }

    public void setGeoAddress(List<Double> geoAddress) {
        this.geoAddress = geoAddress;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
