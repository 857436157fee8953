/*
 * Gson-mapped, serializable record of one entry: title, description, location and coordinates,
 * tags, timing preferences, who pays and cost, booking state, owner, and attached chat rooms. Each
 * private field is bound to a JSON key by @SerializedName and reached through a plain getter and
 * setter that does no validation or conversion. Nested JSON becomes a UserModal under "userId" and
 * a list of DateChatRoom under "dateChatRooms", so parsing the outer object fills the whole tree
 * in one pass. HeartDetailData carries one instance under "data".
 */
package com.lanvalor.app.modal.heratDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.user.UserModal;

import java.io.Serializable;
import java.util.List;

public class HeartDetailModal  implements Serializable {

    /**
     * The JSON key "_id" is mapped to this field; keep the annotation if the field is renamed.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("active")
    @Expose
    private boolean active;
    /**
     * Boxed Boolean, unlike the primitive flags around it, so a missing key leaves null, and
     * unboxing it, as in an if condition, throws NullPointerException.
     */
    @SerializedName("isDateBooked")
    @Expose
    private Boolean isDateBooked;
    /**
     * Despite the "is" prefix, this holds a String copied from the JSON as is; nothing here parses
     * it as a date.
     */
    @SerializedName("isDateBookedDate")
    @Expose
    private String isDateBookedDate;
    /**
     * Also boxed, so it can be null, and the same unboxing caution applies.
     */
    @SerializedName("isDateConfirm")
    @Expose
    private Boolean isDateConfirm;
    @SerializedName("dateImageUrl")
    @Expose
    private String dateImageUrl;
    /**
     * A missing key leaves null rather than an empty list, so callers must check for null before
     * iterating.
     */
    @SerializedName("tags")
    @Expose
    private List<String> tags = null;
    /**
     * Primitive flags like culture and dining become false when their key is absent, so "absent"
     * and "false" cannot be told apart.
     */
    @SerializedName("culture")
    @Expose
    private boolean culture;
    @SerializedName("dining")
    @Expose
    private boolean dining;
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
     * Stored exactly as parsed; this class enforces no length or order for the numbers.
     */
    @SerializedName("geoAddress")
    @Expose
    private List<Double> geoAddress = null;
    /**
     * The four seeking flags are independent booleans, and none of them clears another when set.
     */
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
    /**
     * The flag and the seekingSpecialDate string are set independently, and setting one does not
     * change the other.
     */
    @SerializedName("isSeekingSpecialDate")
    @Expose
    private boolean isSeekingSpecialDate;
    @SerializedName("seekingSpecialDate")
    @Expose
    private String seekingSpecialDate;
    /**
     * The raw int is stored as received, and whoWillPayReason holds free text beside it.
     */
    @SerializedName("whoWillPay")
    @Expose
    private int whoWillPay;
    @SerializedName("whoWillPayReason")
    @Expose
    private String whoWillPayReason;
    /**
     * Kept as a String, so a value such as "25" stays text and no numeric parsing happens here.
     */
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("latestAction")
    @Expose
    private int latestAction;
    /**
     * Despite its name, this holds a nested UserModal object, not an id string.
     */
    @SerializedName("userId")
    @Expose
    private UserModal userId;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("updated")
    @Expose
    private String updated;
    /**
     * The JSON key "__v" is mapped to the field v; it is an int, so it is 0 when absent.
     */
    @SerializedName("__v")
    @Expose
    private int v;
    /**
     * List<Object> receives generic Gson values such as maps rather than a model class.
     */
    @SerializedName("chatRequestRooms")
    @Expose
    private List<Object> chatRequestRooms = null;
    /**
     * Each element is parsed as a DateChatRoom using that class's own key mappings.
     */
    @SerializedName("dateChatRooms")
    @Expose
    private List<DateChatRoom> dateChatRooms = null;

    public Boolean getIsDateBooked() {
        return isDateBooked;
    }

    public void setIsDateBooked(Boolean isDateBooked) {
        this.isDateBooked = isDateBooked;
    }

    public Boolean getIsDateConfirm() {
        return isDateConfirm;
    }

    public void setIsDateConfirm(Boolean isDateConfirm) {
        this.isDateConfirm = isDateConfirm;
    }

    public String getIsDateBookedDate() {
        return isDateBookedDate;
    }

    public void setIsDateBookedDate(String isDateBookedDate) {
        this.isDateBookedDate = isDateBookedDate;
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

    /**
     * The getter name follows the field name; Gson reads the field through its annotation, so
     * renaming this getter does not affect parsing.
     */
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
    public int getLatestAction() {
        return latestAction;
    }

    public void setLatestAction(int latestAction) {
        this.latestAction = latestAction;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSeekingSpecialDate() {
        return seekingSpecialDate;
    }

    public void setSeekingSpecialDate(String seekingSpecialDate) {
        this.seekingSpecialDate = seekingSpecialDate;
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

    public List<Object> getChatRequestRooms() {
        return chatRequestRooms;
    }

    public void setChatRequestRooms(List<Object> chatRequestRooms) {
        this.chatRequestRooms = chatRequestRooms;
    }

    public List<DateChatRoom> getDateChatRooms() {
        return dateChatRooms;
    }

    public void setDateChatRooms(List<DateChatRoom> dateChatRooms) {
        this.dateChatRooms = dateChatRooms;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }


}
