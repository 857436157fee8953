/*
 * Holds the common reply fields that Gson fills from the JSON keys statusCode, messages and
 * android; android is read only through its getter.
 */
package com.lanvalor.app.serveroperation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    @SerializedName("statusCode")
    @Expose
    public int statusCode;
    @SerializedName("messages")
    @Expose
    public String messages;
    @SerializedName("android")
    @Expose
    private int android;

    public int getAndroid() {
        return android;
    }
}
