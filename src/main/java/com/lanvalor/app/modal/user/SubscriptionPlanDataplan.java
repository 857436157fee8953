/*
 * Wraps a response whose subscriptionPlan key holds a single SubscriptionPlanData object,
 * alongside ApiResponse's shared fields. That field stays null when the key is missing.
 */
package com.lanvalor.app.modal.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.date.SubscriptionPlanData;
import com.lanvalor.app.serveroperation.ApiResponse;

public class SubscriptionPlanDataplan extends ApiResponse {

    @Expose
    @SerializedName("subscriptionPlan")
    private SubscriptionPlanData subscriptionPlan;

    public SubscriptionPlanData getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public void setSubscriptionPlan(SubscriptionPlanData subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }
}
