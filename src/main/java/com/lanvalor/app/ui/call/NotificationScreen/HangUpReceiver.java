/*
 * Receives the two hang-up broadcasts of a call notification and passes each to a handler that the
 * owner registers through the setters. Hanging up an incoming call runs the incoming handler and
 * then tells the server, in the background, that the call was disconnected. That request uses the
 * notification type, user id and auth token carried as intent extras. Hanging up an answered call
 * only runs the answered handler. Both handlers are called without a null check, so each must be
 * set before a broadcast with its action arrives.
 */
package com.lanvalor.app.ui.call.NotificationScreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HangUpReceiver extends BroadcastReceiver {
    public static final String ACTION_HANG_UP_INCOMING_CALL = "com.lanvalor.appACTION_HANG_UP_INCOMING_CALL";
    public static final String ACTION_HANG_UP_ANSWERED_CALL = "com.lanvalor.appACTION_HANG_UP_ANSWERED_CALL";
    private IncomingCallHangUpHandler incomingCallHangUpHandler;
    private AnsweredCallHangUpHandler answeredCallHangUpHandler;

    public void setIncomingCallHangUpHandler(
            IncomingCallHangUpHandler incomingCallHangUpHandler) {
        this.incomingCallHangUpHandler = incomingCallHangUpHandler;
    }

    public void setAnsweredCallHangUpHandler(
            AnsweredCallHangUpHandler answeredCallHangUpHandler) {
        this.answeredCallHangUpHandler = answeredCallHangUpHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are matched by exact string equality, and any other action does nothing.
        if (intent.getAction().equals(ACTION_HANG_UP_INCOMING_CALL)) {
            incomingCallHangUpHandler.handle();
            // The local handler runs first, so the screen reacts before the network request is
            // even queued.
            videoCallDisconnect(context,intent.getStringExtra("notificationType"),
                    intent.getStringExtra("userId"),intent.getStringExtra("userAuth"));
        } else if (intent.getAction().equals(ACTION_HANG_UP_ANSWERED_CALL)) {
            answeredCallHangUpHandler.handle();
        }
    }

    private void videoCallDisconnect(Context context, String notificationType,
                                     String userId, String userAuth) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("callType", notificationType);
        // Sends a JSON object with the keys userId and callType, where callType is taken from the
        // notificationType extra.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(map)).toString());
        RestClient.getService().videoCallDisconnect(userAuth, body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if(response.isSuccessful()){
                    UserData userData = response.body();
                    // An HTTP success can still carry an app-level error, which the body reports
                    // through statusCode; in that case its messages text is shown.
                    if (userData.statusCode != 200){
                        Utils.showMessageDialog(context, "", userData.messages);
                    }
                }else {
                    Utils.showMessageDialog(context, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                // A cancelled call is expected and raises no error.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(context, t);
                }
            }
        });
    }

    public interface IncomingCallHangUpHandler {

        void handle();
    }

    public interface AnsweredCallHangUpHandler {

        void handle();
    }
}
