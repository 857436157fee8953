/*
 * Turns a failed request's throwable into an error dialog for the user. The constructor prints the
 * stack trace, picks one message by exception type and shows it through Utils.showMessageDialog
 * with the title "Error".
 */
package com.lanvalor.app.serveroperation;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.lanvalor.app.utils.Utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class ApiError
{
    /**
     * These are public and static, so other classes can use these texts without building an
     * ApiError.
     */
    public static String ERROR_NO_INTERNET = "Please check your internet connection.";
    public static String SERVER_ERROR = "Server Error";
    private String ERROR_TIMEOUT = "ups something went wrong";
    private String ERROR_COMMON = "Server Unreachable";
    private String ERROR_PARSING = "ups something went wrong";

    public ApiError(Context mActivity, Throwable mException)
    {
        mException.printStackTrace();

        // Order matters here: ConnectException is a SocketException and MalformedJsonException is
        // an IOException, so these specific checks must come before the broader SocketException
        // and IOException branches.
        if (mException instanceof ConnectException)
        {
            Utils.showMessageDialog(mActivity, "Error", ERROR_NO_INTERNET);
        }
        else if (mException instanceof SocketTimeoutException)
        {
            Utils.showMessageDialog(mActivity, "Error", ERROR_TIMEOUT);
        }
        else if (mException instanceof MalformedJsonException)
        {
            Utils.showMessageDialog(mActivity, "Error", ERROR_PARSING);
        }
        else if (mException instanceof SocketException)
        {
            Utils.showMessageDialog(mActivity, "Error", ERROR_TIMEOUT);
        }
        else if (mException instanceof IOException)
        {
            Utils.showMessageDialog(mActivity, "Error", ERROR_COMMON);
        }

        else if (mException instanceof JsonSyntaxException)
        {
            Utils.showMessageDialog(mActivity, "Error", ERROR_PARSING);
        }
    }
}
