/*
 * Gson model holding a single image URL under the key imageUrl.
 */
package com.lanvalor.app.modal.fb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InstaImageModal implements Serializable {
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
