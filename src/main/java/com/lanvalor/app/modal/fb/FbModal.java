/*
 * Gson model pairing an image URL and a name with an integer count.
 */
package com.lanvalor.app.modal.fb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FbModal implements Serializable {
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * count is 0 when the key is absent.
     */
    @SerializedName("count")
    @Expose
    private int count;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
