/*
 * Same envelope as DateListData, with Stat, notification count, limit and isNext fields, but its
 * data list holds DateListModal1 elements. DateDetailData uses the same type for a single entry.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class DateListData1 extends ApiResponse {

    @SerializedName("stat")
    @Expose
    private Stat stat;
    /**
     * Nullable because it is boxed, so a missing key gives null and must be checked before
     * comparing or unboxing; limit and isNext fall back to 0 and false instead.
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
    /**
     * Null rather than empty when "data" is absent.
     */
    @SerializedName("data")
    @Expose
    private List<DateListModal1> data = null;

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

    public List<DateListModal1> getData() {
        return data;
    }

    public void setData(List<DateListModal1> data) {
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
