/*
 * Holds one date listing as Gson parses it from JSON, where each field's @SerializedName gives the
 * key it is read from and written to. The getters and setters only read or replace those fields,
 * with no checks or conversion. One parse fills the whole tree, including ChatRequestRoom lists, a
 * UserModal and a list of Promotions. Implementing Serializable lets an instance pass whole
 * through Java serialization, which also walks every nested object it holds.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.message.ChatRequestRoom;
import com.lanvalor.app.modal.user.UserModal;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and a stream written before the change can no longer be
 * read back.
 */
public class DateListModal implements Serializable {
/**
 * Starts null and stays null when the JSON has no tags key. An empty JSON array gives an empty
 * list instead, so callers must tell the two cases apart.
 */
@SerializedName("tags")
@Expose
private List<String> tags = null;
/**
 * Numbers are kept in the order the JSON array lists them, and nothing here checks how many there
 * are.
 */
@SerializedName("geoAddress")
@Expose
private List<Double> geoAddress = null;
/**
 * This is a boxed Boolean, unlike the primitive flags around it. It stays null when the key is
 * missing, so "not sent" can be told from false, but a caller must check for null before unboxing
 * it in a condition.
 */
@SerializedName("isDateBooked")
@Expose
private Boolean isDateBooked;
/**
 * Kept as the raw JSON string; no date parsing happens in this class.
 */
@SerializedName("isDateBookedDate")
@Expose
private String isDateBookedDate;
/**
 * Primitive flag, so a missing key leaves it false, the same as an explicit false.
 */
@SerializedName("isDateConfirm")
@Expose
private boolean isDateConfirm;
@SerializedName("venueName")
@Expose
private String venueName;
@SerializedName("venuePhone")
@Expose
private String venuePhone;
@SerializedName("venueWebsite")
@Expose
private String venueWebsite;@SerializedName("isTemplate")
@Expose
private boolean isTemplate;
/**
 * Read back through getdateChatRooms, whose lower-case d differs from the setter. Gson fills the
 * field directly, so accessor names never affect the JSON key.
 */
@SerializedName("dateChatRooms")
@Expose
private List<ChatRequestRoom> dateChatRooms = null;
/**
 * Mapped from the JSON key _id. The field can be renamed without breaking parsing as long as the
 * annotation keeps that key.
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

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public boolean isTemplate() {
        return isTemplate;
    }

    public void setTemplate(boolean template) {
        isTemplate = template;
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
     * Returns the list Gson built, not a copy, so a caller that changes it changes this object.
     */
    public List<Promotions> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotions> promotions) {
        this.promotions = promotions;
    }

    /**
     * Declared among the accessors, but Gson treats it like any other field. Its element type
     * Promotions is what separates this class from DateListModal1, which uses Promotions1.
     */
    @SerializedName("promotions")
@Expose
private List<Promotions> promotions;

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
 * An int code taken as sent; a missing key leaves 0, which looks the same as a sent 0.
 */
@SerializedName("whoWillPay")
@Expose
private int whoWillPay;
@SerializedName("whoWillPayReason")
@Expose
private String whoWillPayReason;
/**
 * Kept as text, so any amount in it is neither parsed nor validated here.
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
@SerializedName("seekingSpecialDate")
@Expose
private String seekingSpecialDate;
/**
 * Holds a whole UserModal parsed from the nested object under the userId key, not a bare
 * identifier string.
 */
@SerializedName("userId")
@Expose
private UserModal userId;
@SerializedName("dateImageUrl")
@Expose
private String dateImageUrl;
@SerializedName("created")
@Expose
private String created;
@SerializedName("updated")
@Expose
private String updated;
@SerializedName("distance")
@Expose
private String distance;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @SerializedName("shareUrl")
@Expose
private String shareUrl;

    /**
     * isJoin is a primitive int, so this returns 0 when the key was absent.
     */
    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    @SerializedName("isJoin")
@Expose
private int isJoin;



/**
 * Mapped from the JSON key __v; like the other ints, it reads 0 when absent.
 */
@SerializedName("__v")
@Expose
private int v;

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
     * The doubled "Is" comes from the field name. Gson ignores accessors, so this name has no
     * effect on the key.
     */
    public boolean isIsChat() {
        return isChat;
    }

    public void setIsChat(boolean isChat) {
        this.isChat = isChat;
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
