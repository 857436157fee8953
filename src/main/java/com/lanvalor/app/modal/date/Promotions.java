/*
 * Pairs a nested PromotionId with the _id of this entry. The setters let code build or change
 * entries without parsing JSON.
 */
package com.lanvalor.app.modal.date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Promotions implements Serializable {
    @SerializedName("promotionId")
    @Expose
    private PromotionId promotionId;
    /**
     * This id belongs to this entry and is separate from the _id inside promotionId.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    public PromotionId getPromotionId() {
        return promotionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPromotionId(PromotionId promotionId) {
        this.promotionId = promotionId;
    }
}
