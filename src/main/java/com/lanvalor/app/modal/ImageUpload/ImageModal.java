/*
 * Gson model holding the image URL that an upload response returns under the key imageURL.
 */
package com.lanvalor.app.modal.ImageUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ImageModal implements Serializable {
    @SerializedName("imageURL")
    @Expose
    private String imageURL;

    public String getImageURL() {
        return imageURL;
    }
}
