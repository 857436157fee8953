/*
 * Parses a user response that carries an auth token, the user as a UserModal under data,
 * statistics under stat, and two more tokens named userToken and otherUserToken, next to
 * ApiResponse's shared fields.
 */
package com.lanvalor.app.modal.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.serveroperation.ApiResponse;

public class UserData extends ApiResponse {

    @Expose
    @SerializedName("authToken")
    private String authToken;
    @Expose
    @SerializedName("data")
    private UserModal data;
    @SerializedName("stat")
    Stat stat;
    @Expose
    @SerializedName("otherUserToken")
    String otherUserToken;
    @Expose
    @SerializedName("userToken")
    String userToken;

    public String getOtherUserToken() {
        return otherUserToken;
    }

    public void setOtherUserToken(String otherUserToken) {
        this.otherUserToken = otherUserToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public UserModal getData() {
        return data;
    }

    public void setData(UserModal data) {
        this.data = data;
    }

}
