/*
 * Gson-mapped response that adds four things to what ApiResponse declares: a list of
 * OnlineUserModal entries, a SubscriptionPlanData object, an int limit and an isNext flag.
 */
package com.lanvalor.app.modal.DateUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.date.SubscriptionPlanData;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.util.List;

public class OnlineUserData extends ApiResponse {
    @Expose
    @SerializedName("subscriptionPlan")
    private SubscriptionPlanData subscriptionPlan;
    /**
     * Primitive int, so a response without "limit" leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("limit")
    private int limit;
    @Expose
    @SerializedName("isNext")
    private boolean isNext;
    /**
     * Stays null, not an empty list, when the JSON has no "data" key or its value is null.
     */
    @Expose
    @SerializedName("data")
    private List<OnlineUserModal> data = null;

    public SubscriptionPlanData getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public void setSubscriptionPlan(SubscriptionPlanData subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Gson reads and writes the field directly, so the isIsNext getter name does not change the
     * JSON key "isNext".
     */
    public boolean isIsNext() {
        return isNext;
    }

    public void setIsNext(boolean isNext) {
        this.isNext = isNext;
    }

    public List<OnlineUserModal> getData() {
        return data;
    }

    public void setData(List<OnlineUserModal> data) {
        this.data = data;
    }


}
