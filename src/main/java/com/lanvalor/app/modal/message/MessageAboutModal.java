/*
 * Gson model for a date's message view. It holds title, image, location, share URL and owner id,
 * plus two lists of chat rooms.
 */
package com.lanvalor.app.modal.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MessageAboutModal implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("dateImageUrl")
    @Expose
    private String dateImageUrl;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("shareUrl")
    @Expose
    private String shareUrl;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Both room lists use the same ChatRequestRoom type and are read from different keys. Either
     * is null when its key is absent.
     */
    @SerializedName("chatRequestRooms")
    @Expose
    private List<ChatRequestRoom> chatRequestRooms;
    @SerializedName("dateChatRooms")
    @Expose
    private List<ChatRequestRoom> dateChatRooms;

    public String getTitle() {
        return title;
    }

    public String getDateImageUrl() {
        return dateImageUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUserId() {
        return userId;
    }

    public List<ChatRequestRoom> getChatRequestRooms() {
        return chatRequestRooms;
    }

    /**
     * The getter name starts with a lowercase d (getdateChatRooms), so code calling it must use
     * that spelling.
     */
    public List<ChatRequestRoom> getdateChatRooms() {
        return dateChatRooms;
    }
}
