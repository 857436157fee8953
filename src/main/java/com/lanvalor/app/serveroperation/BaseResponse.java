/*
 * Gson fields for a response's numeric code, session flag and message. Fields absent from the JSON
 * stay 0, false or null.
 */
package com.lanvalor.app.serveroperation;

import com.google.gson.annotations.SerializedName;

public class BaseResponse
{

    @SerializedName("code")
    public int mHttpCode;
    @SerializedName("session")
    public boolean isSessionExpire;
    @SerializedName("message")
    public String mApiMessage;

}
