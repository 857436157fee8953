/*
 * Gson response wrapper that adds a "data" object to the fields inherited from ApiResponse. That
 * object holds two lists of OnlineUserModal, one under "rooms" and one under "request", and each
 * list is reached through a plain getter and setter.
 */
package com.lanvalor.app.modal.friends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.serveroperation.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class RequestUserData extends ApiResponse {


    @SerializedName("data")
    @Expose
    private RequestUserDatavalue data;


    public RequestUserDatavalue getData() {
        return data;
    }

    public void setData(RequestUserDatavalue data) {
        this.data = data;
    }


    /**
     * Both lists stay null when their key is missing from the JSON, so callers should check for
     * null before iterating.
     */
    public class RequestUserDatavalue implements Serializable {

        @SerializedName("rooms")
        @Expose
        private List<OnlineUserModal> rooms = null;

        @Expose
        @SerializedName("request")
        private List<OnlineUserModal> request;

        public List<OnlineUserModal> getRequest() {
            return request;
        }

        public void setRequest(List<OnlineUserModal> request) {
            this.request = request;
        }

        public List<OnlineUserModal> getRooms() {
            return rooms;
        }

        public void setRooms(List<OnlineUserModal> rooms) {
            this.rooms = rooms;
        }
    }

}
