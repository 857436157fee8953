/*
 * Gson model for one block record: its own _id plus the blocked user.
 */
package com.lanvalor.app.modal.block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.user.UserModal;
import java.io.Serializable;

public class BlockModal implements Serializable {
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Despite its name, blockId holds a whole nested UserModal object, not an id string.
     */
    @SerializedName("blockId")
    @Expose
    private UserModal blockId;

    public String getId() {
        return id;
    }

    public UserModal getBlockId() {
        return blockId;
    }
}
