/*
 * Carries one message record as Gson maps it from JSON, with the user as a nested UserModal and
 * the chat-request room as a nested ChatRequestRoom under chatData. The class only stores and
 * returns the server values unchanged. Because it is Serializable, a whole message can pass
 * through Java serialization, nested objects included.
 */
package com.lanvalor.app.modal.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.user.UserModal;

import java.io.Serializable;

/**
 * Serializing an instance writes userId and chatData as well, so UserModal must also be
 * Serializable; ChatRequestRoom already is.
 */
public class MessageModal implements Serializable {


    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("userId")
    private UserModal userId;
    @Expose
    @SerializedName("chatData")
    private ChatRequestRoom chatData;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * Kept as the raw integer from typeOfCard, or 0 when the key is missing; nothing here maps it
     * to named kinds.
     */
    @Expose
    @SerializedName("typeOfCard")
    private int typeOfCard;
    @Expose
    @SerializedName("dateImageUrl")
    private String dateImageUrl;

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("shareUrl")
    private String shareUrl;
    @Expose
    @SerializedName("isDateConfirm")
    private boolean isDateConfirm;

    public boolean isIsDateConfirm() {
        return isDateConfirm;
    }

    public void setIsDateConfirm(boolean isDateConfirm) {
        this.isDateConfirm = isDateConfirm;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateImageUrl() {
        return dateImageUrl;
    }

    public void setDateImageUrl(String dateImageUrl) {
        this.dateImageUrl = dateImageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTypeOfCard() {
        return typeOfCard;
    }

    public void setTypeOfCard(int typeOfCard) {
        this.typeOfCard = typeOfCard;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public ChatRequestRoom getChatData() {
        return chatData;
    }

    public void setChatData(ChatRequestRoom chatData) {
        this.chatData = chatData;
    }
}
