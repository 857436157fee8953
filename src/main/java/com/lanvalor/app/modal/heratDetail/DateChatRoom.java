/*
 * Gson-mapped, serializable record of one chat room, parsed as an element of the "dateChatRooms"
 * list in HeartDetailModal. Each private field is bound to a JSON key by @SerializedName and
 * exposed through a plain getter and setter that does no checks or conversion. Sender and receiver
 * each have their own message count, heart flag and calendar flag in parallel fields.
 */
package com.lanvalor.app.modal.heratDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.user.UserModal;

import java.io.Serializable;
import java.util.List;

public class DateChatRoom implements Serializable {

    /**
     * The JSON key "_id" can't be the Java name, so the annotation maps it; the field can be
     * renamed only if the annotation keeps that key.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Despite its name, this holds a whole UserModal parsed from the nested JSON object under
     * "userId", not a bare id string.
     */
    @SerializedName("userId")
    @Expose
    private UserModal userId;
    @SerializedName("updated")
    @Expose
    private String updated;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Counts are primitive ints, so a missing key leaves 0 rather than null; likewise the boolean
     * flags below default to false.
     */
    @SerializedName("senderMessageCount")
    @Expose
    private int senderMessageCount;
    @SerializedName("reciverMessageCount")
    @Expose
    private int reciverMessageCount;
    @SerializedName("senderHeart")
    @Expose
    private boolean senderHeart;
    @SerializedName("reciverHeart")
    @Expose
    private boolean reciverHeart;
    /**
     * The raw int is stored as received, with no range check or named constants in this class;
     * whoLeaveChat is treated the same way.
     */
    @SerializedName("action")
    @Expose
    private int action;
    /**
     * Gson binds by field and annotation, so the getter name isIsLeaveChat does not affect
     * parsing.
     */
    @SerializedName("isLeaveChat")
    @Expose
    private boolean isLeaveChat;
    @SerializedName("whoLeaveChat")
    @Expose
    private int whoLeaveChat;
    @SerializedName("senderCalendar")
    @Expose
    private boolean senderCalendar;
    @SerializedName("reciverCalendar")
    @Expose
    private boolean reciverCalendar;
    /**
     * Typed as List<Object>, so Gson fills it with generic values such as maps, strings or numbers
     * rather than a model class; it stays null when the key is absent.
     */
    @SerializedName("alertMessage")
    @Expose
    private List<Object> alertMessage = null;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSenderHeart() {
        return senderHeart;
    }

    public void setSenderHeart(boolean senderHeart) {
        this.senderHeart = senderHeart;
    }

    public boolean isReciverHeart() {
        return reciverHeart;
    }

    public void setReciverHeart(boolean reciverHeart) {
        this.reciverHeart = reciverHeart;
    }

    public int getSenderMessageCount() {
        return senderMessageCount;
    }

    public void setSenderMessageCount(int senderMessageCount) {
        this.senderMessageCount = senderMessageCount;
    }

    public int getReciverMessageCount() {
        return reciverMessageCount;
    }

    public void setReciverMessageCount(int reciverMessageCount) {
        this.reciverMessageCount = reciverMessageCount;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public boolean isIsLeaveChat() {
        return isLeaveChat;
    }

    public void setIsLeaveChat(boolean isLeaveChat) {
        this.isLeaveChat = isLeaveChat;
    }

    public int getWhoLeaveChat() {
        return whoLeaveChat;
    }

    public void setWhoLeaveChat(int whoLeaveChat) {
        this.whoLeaveChat = whoLeaveChat;
    }

    public boolean isSenderCalendar() {
        return senderCalendar;
    }

    public void setSenderCalendar(boolean senderCalendar) {
        this.senderCalendar = senderCalendar;
    }

    public boolean isReciverCalendar() {
        return reciverCalendar;
    }

    public void setReciverCalendar(boolean reciverCalendar) {
        this.reciverCalendar = reciverCalendar;
    }

    public List<Object> getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(List<Object> alertMessage) {
        this.alertMessage = alertMessage;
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

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

}
