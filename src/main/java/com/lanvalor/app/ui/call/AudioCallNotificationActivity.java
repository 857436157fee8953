/*
 * Shows an incoming audio call built from the launching intent's extras, plays a raw ringtone and
 * repeats an animation on the incoming image every two seconds. Answering starts AudioActivity as
 * the receiver with the call details and records Picked and Connected in AppSettings. Declining or
 * hanging up asks the server to disconnect the audio call, and the screen closes only when the
 * reply carries status 200. ClickTabListener and onResume start the ringtone, timer and MyAction1
 * receiver, and onDestroy releases them.
 */
package com.lanvalor.app.ui.call;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Incoming-call screen for a pushed call. Every path that leaves it, whether accepting, declining
 * or receiving MyAction1, ends the activity, and its end stops the ringtone.
 */
public class AudioCallNotificationActivity extends PermissionActivity {

    @BindView(R.id.txt_accept)
    TextView txt_accept;
    @BindView(R.id.txt_decline)
    TextView txt_decline;
    @BindView(R.id.img_incoming)
    ImageView img_incoming;
    @BindView(R.id.incoming_call_title)
    TextView incoming_call_title;
    @BindView(R.id.caller_name)
    TextView caller_name;
    @BindView(R.id.activity_caller_photo)
    ImageView activity_caller_photo;
    /**
     * ClickTabListener fills these call details from intent extras. Each becomes null if its extra
     * is absent, since getStringExtra then returns null.
     */
    String otherUserToken = "";
    String room = "";
    String userName = "";
    String userId= "";
    String userImage = "";
    /**
     * Holds the page number from the pageNo extra, which defaults to 10 both here and when the
     * extra is missing. Only a value of 2 wires the txt_accept view.
     */
    int Page = 10;
    UserModal userModal;
    AppSettings appSettings;
    Uri soundUri, notification;
    Ringtone ringtone;
    Timer timer;

    BroadcastReceiver broadcastReceiver;
    LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_call_notification);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // Settings are loaded here because both accept paths write Picked and Connected through
        // appSettings.
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification with id 11 so it does not remain while this screen is shown.
        notificationManager.cancel(11);

        // The URI names the raw ringtone resource inside this package, so the sound does not
        // depend on the device's ringtone setting.
        soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.ringtone);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
        ringtone.play();

        // Timer tasks run on the timer's own thread, so the animation work is posted to the UI
        // thread, where views may be touched.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                img_incoming.startAnimation(animation);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                img_incoming.startAnimation(animation);
                });
            }
        };
        timer = new Timer();
        // The timer starts now and repeats every 2000 ms until onDestroy cancels it.
        timer.schedule(timerTask, new Date(), 2000);

        Page = getIntent().getIntExtra("pageNo", 10);
        room = getIntent().getStringExtra("ROOM");
        userName = getIntent().getStringExtra("NAME");
        otherUserToken = getIntent().getStringExtra("TOKEN");
        userId=getIntent().getStringExtra("userId");
        userImage=getIntent().getStringExtra("userImage");
        // If NAME is missing, string concatenation prints null, which gives "null calling you". A
        // notificationType of Audio shows "Audio call".
        caller_name.setText(userName + " calling you");
        incoming_call_title.setText(getIntent().getStringExtra("notificationType") + " call");

        // With pageNo 2, txt_accept answers the call. With any other value, including the default
        // 10, only the answer button does.
        if (Page == 2) {
            txt_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ringtone is stopped at once, before the call screen opens.
                    ringtone.stop();
                    // The Picked and Connected values are saved before AudioActivity starts, so
                    // they are already in place when it opens as receiver.
                    Intent acceptIntent = new Intent(AudioCallNotificationActivity.this, AudioActivity.class);
                    acceptIntent.putExtra("pageNo", Page);
                    acceptIntent.putExtra("TOKEN", otherUserToken);
                    acceptIntent.putExtra("ROOM", room);
                    acceptIntent.putExtra("NAME", userName);
                    acceptIntent.putExtra("type", "receiver");
                    acceptIntent.putExtra("userId", userId);
                    appSettings.saveString("Picked", "Yes");
                    appSettings.saveString("Connected", "No");
                    startActivity(acceptIntent);
                    // finish removes this screen, and its onDestroy then cancels the timer and
                    // unregisters the receiver.
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // A broadcast with action MyAction1 closes this screen, for example when the call ends
        // elsewhere.
        // Registered once, on the first resume, and unregistered at destroy.
        if (broadcastReceiver == null) {
            // The receiver is registered on the activity context rather than through
            // LocalBroadcastManager, so it receives MyAction1 broadcasts sent with the context's
            // sendBroadcast.
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equalsIgnoreCase("MyAction1")) {
                        String msg = getIntent().getStringExtra("message");
                        finish();
                    }
                }
            };

            registerReceiver(broadcastReceiver, new IntentFilter("MyAction1"));
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Leaving by any path stops the ring and the animation timer.
        ringtone.stop();
        timer.cancel();
        // unregisterReceiver throws for a receiver that was never registered, which happens if the
        // activity is destroyed before its first resume; the null check avoids that.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Hang-up and decline share the same disconnect request. Neither closes the screen at once;
     * closing waits for the server's reply.
     */
    @OnClick({R.id.activity_hang_up_button, R.id.activity_answer_call_button, R.id.txt_decline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_hang_up_button:
                videoCallDisconnect();
                break;
            case R.id.txt_decline:
                videoCallDisconnect();
                break;
            // This button answers whatever pageNo was, unlike txt_accept. It stops the ring,
            // passes the same extras and saves the same settings as that path.
            case R.id.activity_answer_call_button:
                ringtone.stop();
                Intent TakeMeThere = new Intent(AudioCallNotificationActivity.this, AudioActivity.class);
                TakeMeThere.putExtra("pageNo", Page);
                TakeMeThere.putExtra("TOKEN", otherUserToken);
                TakeMeThere.putExtra("ROOM", room);
                TakeMeThere.putExtra("NAME", userName);
                TakeMeThere.putExtra("type", "receiver");
                TakeMeThere.putExtra("userId", userId);
                appSettings.saveString("Picked", "Yes");
                appSettings.saveString("Connected", "No");
                startActivity(TakeMeThere);
                finish();
                break;
        }
    }
    /**
     * Posts {"userId": <id>, "callType": "Audio"} as JSON with the user's auth header. The request
     * runs asynchronously, and the callback decides whether the screen closes.
     */
    private void videoCallDisconnect() {

        Map<String, String> postMap = new HashMap<>();
        postMap.put("userId", userId);
        postMap.put("callType","Audio");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(postMap)).toString());
        RestClient.getService().videoCallDisconnect(getUserAuth(), body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                // isSuccessful covers only the HTTP status. The body's own statusCode must also be
                // 200 before the screen closes; otherwise its messages are shown and the screen
                // stays open.
                if (response.isSuccessful()) {
                    UserData resultData = response.body();
                    if (resultData.statusCode == 200) {
                        ringtone.stop();
                        finish();
                    }else {
                        // The ring stops in every outcome, so it does not keep sounding behind an
                        // error dialog.
                        ringtone.stop();
                        Utils.showMessageDialog(AudioCallNotificationActivity.this, "", resultData.messages);
                    }
                }else {
                    ringtone.stop();
                    Utils.showMessageDialog(AudioCallNotificationActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                // The ring is stopped before the cancel check, so even a cancelled request
                // silences it. Other failures are passed to ApiError for reporting.
                ringtone.stop();
                if (call.isCanceled()) return;
                t.printStackTrace();
                new ApiError(AudioCallNotificationActivity.this, t);
            }
        });
    }
}
