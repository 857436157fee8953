/*
 * Holds per-user counters as Gson parses them: totals of dates created, date requests and friend
 * requests, two purchase flags and a nested SubscriptionPlanData. Each field is a plain holder
 * with matching accessors. Nothing here updates, adds up or derives a count.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Stat implements Serializable {
    /**
     * Boxed Boolean, so a missing key leaves null rather than false. Callers that unbox it need a
     * null check first.
     */
    @SerializedName("isFirstPurchase")
    @Expose
    private Boolean isFirstTimePurchase;
    @SerializedName("isFirstTimePurchase")
    @Expose
    private Boolean isFirstPurchase;
    /**
     * The three totals are primitive ints, so an absent key reads as 0, the same as a real zero
     * count.
     */
    @SerializedName("totalDateCreated")
    @Expose
    private int totalDateCreated;
    @SerializedName("totalDateRequest")
    @Expose
    private int totalDateRequest;
    @SerializedName("totalFriendRequest")
    @Expose
    private int totalFriendRequest;
    /**
     * Null when the response carries no subscriptionPlan object, so callers must check before
     * reading limits from it.
     */
    @SerializedName("subscriptionPlan")
    @Expose
    private SubscriptionPlanData subscriptionPlan;

    public Boolean getFirstTimePurchase() {
        return isFirstTimePurchase;
    }

    public void setFirstTimePurchase(Boolean firstTimePurchase) {
        isFirstTimePurchase = firstTimePurchase;
    }

    public Boolean getIsFirstPurchase() {
        return isFirstPurchase;
    }

    public void setIsFirstPurchase(Boolean isFirstPurchase) {
        this.isFirstPurchase = isFirstPurchase;
    }

    public SubscriptionPlanData getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public void setSubscriptionPlan(SubscriptionPlanData subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }

    public int getTotalDateCreated() {
        return totalDateCreated;
    }

    public void setTotalDateCreated(int totalDateCreated) {
        this.totalDateCreated = totalDateCreated;
    }

    public int getTotalDateRequest() {
        return totalDateRequest;
    }

    public void setTotalDateRequest(int totalDateRequest) {
        this.totalDateRequest = totalDateRequest;
    }

    public int getTotalFriendRequest() {
        return totalFriendRequest;
    }

    public void setTotalFriendRequest(int totalFriendRequest) {
        this.totalFriendRequest = totalFriendRequest;
    }
}
