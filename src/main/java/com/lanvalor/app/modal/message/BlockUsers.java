/*
 * Gson model for one block entry: the other user's id and a byMe flag.
 */
package com.lanvalor.app.modal.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BlockUsers implements Serializable {
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * byMe is false when the key is absent.
     */
    @SerializedName("byMe")
    @Expose
    private boolean byMe;

    public String getUserId() {
        return userId;
    }

    public boolean isByMe() {
        return byMe;
    }
}
