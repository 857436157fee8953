/*
 * Parses a promotion response that carries a nested PromotionId, an _id string, an httpCode read
 * as text and a list of PromotionModal entries under data, besides ApiResponse's shared fields.
 */
package com.lanvalor.app.modal.promotions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.date.PromotionId;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the fields of Serializable ancestors only, and the nested PromotionId
 * and PromotionModal types must be Serializable for writing to succeed.
 */
public class PromotionData extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("promotionId")
    private PromotionId promotionId;
    @Expose
    @SerializedName("_id")
    private String _id;

    /**
     * Declared as String, so Gson reads a numeric httpCode in the JSON as its text form.
     */
    @Expose
    @SerializedName("httpCode")
    private String httpCode;
    @Expose
    @SerializedName("data")
    private List<PromotionModal> data;


    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(String httpCode) {
        this.httpCode = httpCode;
    }

    public List<PromotionModal> getData() {
        return data;
    }

    public void setData(List<PromotionModal> data) {
        this.data = data;
    }

    public PromotionId getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(PromotionId promotionId) {
        this.promotionId = promotionId;
    }
}
