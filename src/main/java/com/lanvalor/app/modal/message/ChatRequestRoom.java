/*
 * Holds one chat-request room record as Gson reads it from JSON, with each field bound to the key
 * in its @SerializedName. It only stores values behind plain getters and setters. MessageModal
 * nests it under chatData, and because it is Serializable it can go through Java serialization
 * together with that message.
 */
package com.lanvalor.app.modal.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.user.UserModal;

import java.io.Serializable;

/**
 * Serializing an instance also writes the nested UserModal, so that type must be Serializable too
 * or writing throws NotSerializableException.
 */
public class ChatRequestRoom implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("userId")
    private UserModal userId;
    @Expose
    @SerializedName("chatRequestRoomsStatus")
    private String chatRequestRoomsStatus;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Primitive counts and heart flags fall back to 0 and false when their keys are absent, so a
     * missing value looks the same as a real zero or false.
     */
    @Expose
    @SerializedName("senderMessageCount")
    private int senderMessageCount;
    @Expose
    @SerializedName("reciverMessageCount")
    private int reciverMessageCount;
    @Expose
    @SerializedName("senderHeart")
    private boolean senderHeart;
    @Expose
    @SerializedName("reciverHeart")
    private boolean reciverHeart;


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

    public String getChatRequestRoomsStatus() {
        return chatRequestRoomsStatus;
    }

    public void setChatRequestRoomsStatus(String chatRequestRoomsStatus) {
        this.chatRequestRoomsStatus = chatRequestRoomsStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

}
