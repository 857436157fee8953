/*
 * Gson-mapped response for a list of DateListModal entries that also carries a Stat object, a
 * notification count, an int limit and an isNext flag on top of ApiResponse. DateListData1 is the
 * same except that its list holds DateListModal1.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class DateListData extends ApiResponse {

    @SerializedName("stat")
    @Expose
    private Stat stat;
    /**
     * Boxed Integer, so it is null when the key is missing, and unboxing that null into an int
     * throws NullPointerException; limit, being an int, falls back to 0 instead.
     */
    @SerializedName("notificationCount")
    @Expose
    private Integer notificationCount;
    @SerializedName("limit")
    @Expose
    private int limit;
    @SerializedName("isNext")
    @Expose
    private boolean isNext;
    @SerializedName("data")
    @Expose
    private List<DateListModal> data = null;

    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    public List<DateListModal> getData() {
        return data;
    }

    public void setData(List<DateListModal> data) {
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
