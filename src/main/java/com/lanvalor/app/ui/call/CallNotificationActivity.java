/*
 * Shows an incoming-call screen. It cancels the call notification, plays a bundled ringtone,
 * pulses the caller image on a timer, and fills in the caller name and call type from the
 * launching intent's extras. Answering passes those extras on to VideoActivity, stores Picked=Yes
 * and Connected=No in AppSettings, and closes the screen. Declining or hanging up posts a
 * disconnect request, and the screen closes only when the reply carries a 200 status.
 * ClickTabListener must run from onCreate before anything touches the ringtone or timer, because
 * both are first created there.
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallNotificationActivity extends PermissionActivity {
    Uri notification;
    Ringtone ringtone;
    Timer timer;
    /**
     * These empty defaults are replaced in ClickTabListener by intent extras, and getStringExtra
     * returns null for any extra that is absent.
     */
    String otherUserToken = "";
    String room = "";
    String userName = "";
    String userId = "";
    String userImage = "";
    LocalBroadcastManager localBroadcastManager;
    AppSettings appSettings;
    BroadcastReceiver broadcastReceiver;
    UserModal userModal;
    /**
     * Starts at 10 and is then taken from the pageNo extra. Only the value 2 makes txt_accept act
     * as an answer button.
     */
    int Page = 10;
    Uri soundUri;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_notification);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(CallNotificationActivity.this);
        userModal = appSettings.getPersonDetail();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted under id 11 once the call screen is up.
        notificationManager.cancel(11);
        // Points at the app's own raw ringtone resource, so RingtoneManager plays that sound
        // rather than a system tone.
        soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.ringtone);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
        // Ringing starts before the extras are read. Every answer and decline path stops it, and
        // so does the screen's end.
        ringtone.play();
        // Replays the incoming-call animation every two seconds.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the view work is posted to
                // the UI thread.
                runOnUiThread(() -> {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                img_incoming.startAnimation(anim);
                anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                img_incoming.startAnimation(anim);
                });
            }
        };
        timer = new Timer();
        // The first run happens at once because the start time is now. It then repeats every 2000
        // ms until onDestroy cancels the timer.
        timer.schedule(timerTask, new Date(), 2000);
        Page = getIntent().getIntExtra("pageNo", 10);
        room = getIntent().getStringExtra("ROOM");
        userName = getIntent().getStringExtra("NAME");
        otherUserToken = getIntent().getStringExtra("TOKEN");
        userImage = getIntent().getStringExtra("userImage");
        // If the NAME extra is missing, string concatenation shows "null calling you".
        caller_name.setText(userName + " calling you");
        // For example, a notificationType of "Video" gives the title "Video call".
        incoming_call_title.setText(getIntent().getStringExtra("notificationType") + " call");
        userId= getIntent().getStringExtra("userId");

        // Only pageNo 2 gives txt_accept a listener. For any other value, answering goes through
        // activity_answer_call_button in onClick, which does the same steps.
        if (Page == 2) {
            txt_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ringtone.stop();
                    Intent intent = new Intent(CallNotificationActivity.this, VideoActivity.class);
                    intent.putExtra("pageNo", Page);
                    intent.putExtra("TOKEN", otherUserToken);
                    intent.putExtra("ROOM", room);
                    intent.putExtra("NAME", userName);
                    intent.putExtra("type", "receiver");
                    intent.putExtra("userId", userId);
                    // Records that the call was picked but not yet connected. The answer branch of
                    // onClick makes the same two writes.
                    appSettings.saveString("Picked", "Yes");
                    appSettings.saveString("Connected", "No");
                    startActivity(intent);
                    // finish leads to onDestroy, which cancels the timer and unregisters the
                    // receiver.
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // A "MyAction" broadcast closes this screen and stops the ring.
        // Registered once, on the first resume, and unregistered at destroy.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equalsIgnoreCase("MyAction")) {
                        getIntent().getStringExtra("message");
                        finish();
                        ringtone.stop();
                    }
                }
            };
            registerReceiver(broadcastReceiver, new IntentFilter("MyAction"));
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Leaving by any path stops the ring and the animation timer.
        ringtone.stop();
        timer.cancel();
        // The null check covers a destroy that happens before the first onResume has registered
        // the receiver.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Decline and hang-up share videoCallDisconnect. Answer copies the same six extras as the
     * txt_accept listener, but it works for any pageNo.
     */
    @OnClick({R.id.activity_answer_call_button, R.id.activity_hang_up_button, R.id.txt_decline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_answer_call_button:
                ringtone.stop();
                Intent intent = new Intent(CallNotificationActivity.this, VideoActivity.class);
                intent.putExtra("pageNo", Page);
                intent.putExtra("TOKEN", otherUserToken);
                intent.putExtra("ROOM", room);
                intent.putExtra("NAME", userName);
                intent.putExtra("type", "receiver");
                intent.putExtra("userId", userId);
                appSettings.saveString("Picked", "Yes");
                appSettings.saveString("Connected", "No");
                startActivity(intent);
                finish();
                break;

            case R.id.txt_decline:
                videoCallDisconnect();
                break;

            case R.id.activity_hang_up_button:
                videoCallDisconnect();
                break;
        }
    }

    /**
     * Sends {"userId": ..., "callType": "Video"} as a JSON body with the stored auth header.
     * Retrofit delivers the callback on the main thread, so it can stop the ringtone and show
     * dialogs directly. The ring keeps going until a response or failure arrives.
     */
    private void videoCallDisconnect() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("callType", "Video");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        Call<UserData> callRequest = RestClient.getService().videoCallDisconnect(getUserAuth(), body);
        callRequest.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    UserData data = response.body();
                    // A statusCode of 200 is the only case that closes the screen. Any other code
                    // stops the ring, shows the server's messages, and leaves the screen open.
                    if (data.statusCode == 200) {
                        ringtone.stop();
                        finish();
                    } else {
                        ringtone.stop();
                        Utils.showMessageDialog(CallNotificationActivity.this, "", data.messages);
                    }
                } else {
                    // A non-2xx HTTP response shows the generic server error text instead of a
                    // body message.
                    ringtone.stop();
                    Utils.showMessageDialog(CallNotificationActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                ringtone.stop();
                // A cancelled request ends silently. Any other failure is printed and then
                // reported through ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(CallNotificationActivity.this, t);
                }
            }
        });
    }

}
