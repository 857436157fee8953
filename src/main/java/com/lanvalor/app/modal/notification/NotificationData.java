/*
 * Parses one page of notifications: NotificationModal entries under data, plus the limit and
 * isNext values from the same response, on top of ApiResponse's shared fields.
 */
package com.lanvalor.app.modal.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class NotificationData extends ApiResponse {

    @Expose
    @SerializedName("data")
    private List<NotificationModal> data = null;
    /**
     * Absent keys leave limit at 0, isNext at false and data at null.
     */
    @Expose
    @SerializedName("limit")
    private int limit;
    @Expose
    @SerializedName("isNext")
    private boolean isNext;

    public List<NotificationModal> getData() {
        return data;
    }

    public void setData(List<NotificationModal> data) {
        this.data = data;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isIsNext() {
        return isNext;
    }

    public void setIsNext(boolean isNext) {
        this.isNext = isNext;
    }

}
