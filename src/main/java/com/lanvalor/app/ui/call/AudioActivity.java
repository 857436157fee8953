package com.lanvalor.app.ui.call;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * In-call screen. The chat screens start it as the caller (TWILIO_ACCESS_TOKEN, roomID, name,
 * userId) and the incoming-call screens as the receiver (TOKEN, ROOM, NAME). The token and room
 * are what the video service would be joined with; that service can't be reached here, so the
 * screen shows the call state kept in AppSettings (callType1, Picked, Connected) and the in-call
 * controls: microphone and speaker pairs as in AudioCallActivity, and hang up through
 * api/users/call-disconnect. VideoActivity adds the camera switch.
 */
public class AudioActivity extends PermissionActivity {
    ImageView img_callee;
    TextView txt_name, txt_calltype, txt_status;
    View rl_microphoneon, rl_microphoneoff, rl_speakeron, rl_speakeroff;
    AppSettings appSettings;
    AudioManager audioManager;
    String accessToken, room, name, userId, callType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ClickTabListener();
    }

    protected int layout() {
        return R.layout.activity_audio;
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        img_callee = findViewById(R.id.img_callee);
        txt_name = findViewById(R.id.txt_name);
        txt_calltype = findViewById(R.id.txt_calltype);
        txt_status = findViewById(R.id.txt_status);
        rl_microphoneon = findViewById(R.id.rl_microphoneon);
        rl_microphoneoff = findViewById(R.id.rl_microphoneoff);
        rl_speakeron = findViewById(R.id.rl_speakeron);
        rl_speakeroff = findViewById(R.id.rl_speakeroff);

        accessToken = extra("TWILIO_ACCESS_TOKEN", "TOKEN");
        room = extra("roomID", "ROOM");
        name = extra("name", "NAME");
        userId = getIntent().getStringExtra("userId");
        // callType1 is written by the caller's chat screen and by the push that rang the receiver
        callType = appSettings.getString("callType1");
        txt_name.setText(name);
        txt_calltype.setText(callType + " call");
        Glide.with(this).load(getIntent().getStringExtra("photo")).into(img_callee);
        if (appSettings.getString("Connected").equals("Yes")) {
            txt_status.setText("Connected");
        } else if (appSettings.getString("Picked").equals("Yes")) {
            txt_status.setText("Connecting…");
        } else {
            txt_status.setText("Calling…");
        }

        rl_microphoneon.setOnClickListener(v -> mute(true));
        rl_microphoneoff.setOnClickListener(v -> mute(false));
        rl_speakeron.setOnClickListener(v -> speaker(false));
        rl_speakeroff.setOnClickListener(v -> speaker(true));
        findViewById(R.id.rl_callend).setOnClickListener(v -> videoCallDisconnect());
    }

    // the caller's chat screen and the incoming-call screens name the same values differently
    private String extra(String callerKey, String receiverKey) {
        return getIntent().hasExtra(callerKey) ? getIntent().getStringExtra(callerKey) : getIntent().getStringExtra(receiverKey);
    }

    private void mute(boolean muted) {
        audioManager.setMicrophoneMute(muted);
        rl_microphoneon.setVisibility(muted ? View.GONE : View.VISIBLE);
        rl_microphoneoff.setVisibility(muted ? View.VISIBLE : View.GONE);
    }

    private void speaker(boolean on) {
        audioManager.setSpeakerphoneOn(on);
        rl_speakeron.setVisibility(on ? View.VISIBLE : View.GONE);
        rl_speakeroff.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    // hang up: {userId, callType} like the incoming-call screens; the screen closes on 200
    private void videoCallDisconnect() {
        txt_status.setText("Call ended");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("callType", callType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        RestClient.getService().videoCallDisconnect(getUserAuth(), body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (!response.isSuccessful()) {
                    Utils.showMessageDialog(AudioActivity.this, "", ApiError.SERVER_ERROR);
                } else if (response.body().statusCode == 200) {
                    finish();
                } else {
                    Utils.showMessageDialog(AudioActivity.this, "", response.body().messages);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AudioActivity.this, t);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
        super.onDestroy();
    }
}
