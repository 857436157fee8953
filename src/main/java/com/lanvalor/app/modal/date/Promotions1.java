/*
 * Holds one promotion entry of a date listing, made of its own _id string and a nested PromotionId
 * object. Gson fills both from the matching JSON keys, and the accessors read or replace them with
 * no checks.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Promotions1 implements Serializable {
    @SerializedName("promotionId")
    @Expose
    private PromotionId promotionId;
    @SerializedName("_id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PromotionId getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(PromotionId promotionId) {
        this.promotionId = promotionId;
    }

}
