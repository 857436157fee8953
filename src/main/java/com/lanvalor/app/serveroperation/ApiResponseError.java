/*
 * Gson model for an error body's code and message, both kept as strings.
 */
package com.lanvalor.app.serveroperation;

import com.google.gson.annotations.SerializedName;

public class ApiResponseError
{
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
}
