/*
 * Groups four category objects read from the JSON keys foodAndDrink, cultural, active and total,
 * and each of them holds the same three float scores. The getter and setter names follow the JSON
 * keys, while the private fields use longer names. Gson maps each field by its @SerializedName
 * key, so renaming a field does not change the JSON.
 */
package com.lanvalor.app.modal.OtherUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Renaming or
 * retyping a field breaks reading instances serialized under the earlier shape.
 */
public class Compatibility implements Serializable {
    @SerializedName("foodAndDrink")
    @Expose
    private FoodDrinkCompablity foodDrinkCompablity;

    @SerializedName("cultural")
    @Expose
    private CulturalCompablity culturalCompablity;

    @SerializedName("active")
    @Expose
    private ActiveCompablity activeCompablity;

    @SerializedName("total")
    @Expose
    private TotalCompablity totalCompablity;

    public FoodDrinkCompablity getFoodAndDrink() {
        return foodDrinkCompablity;
    }

    public void setFoodAndDrink(FoodDrinkCompablity foodDrinkCompablity) {
        this.foodDrinkCompablity = foodDrinkCompablity;
    }

    public CulturalCompablity getCultural() {
        return culturalCompablity;
    }

    public void setCultural(CulturalCompablity culturalCompablity) {
        this.culturalCompablity = culturalCompablity;
    }

    public ActiveCompablity getActive() {
        return activeCompablity;
    }

    public void setActive(ActiveCompablity activeCompablity) {
        this.activeCompablity = activeCompablity;
    }

    public TotalCompablity getTotal() {
        return totalCompablity;
    }

    public void setTotal(TotalCompablity totalCompablity) {
        this.totalCompablity = totalCompablity;
    }

}
