/*
 * Stores one notification as Gson maps it from JSON, with the acting user as a nested UserModal
 * and related records as a list of RefrenceDatum entries. The class only holds and returns values.
 * Because it is Serializable, an instance serializes together with those nested objects, which
 * must then be Serializable as well.
 */
package com.lanvalor.app.modal.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.user.UserModal;

import java.io.Serializable;
import java.util.List;

public class NotificationModal implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Raw integer from notificationType, or 0 when absent; nothing here interprets it.
     */
    @Expose
    @SerializedName("notificationType")
    private int notificationType;
    @Expose
    @SerializedName("isView")
    private boolean isView;
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * Holds a full UserModal object despite the Id suffix, so Gson fails if the JSON gives a plain
     * string here.
     */
    @Expose
    @SerializedName("actorId")
    private UserModal actorId;
    @Expose
    @SerializedName("refrenceId")
    private String refrenceId;

    @Expose
    @SerializedName("refrenceData")
    private List<RefrenceDatum> refrenceData = null;
    /**
     * Kept exactly as the string the server sent; no date parsing or formatting takes place in
     * this class.
     */
    @Expose
    @SerializedName("created")
    private String created;

    public String getRefrenceId() {
        return refrenceId;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

    public List<RefrenceDatum> getRefrenceData() {
        return refrenceData;
    }

    public void setRefrenceData(List<RefrenceDatum> refrenceData) {
        this.refrenceData = refrenceData;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIsView() {
        return isView;
    }

    public void setIsView(boolean isView) {
        this.isView = isView;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public UserModal getActorId() {
        return actorId;
    }

    public void setActorId(UserModal actorId) {
        this.actorId = actorId;
    }

}
