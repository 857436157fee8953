/*
 * Turns each FCM data message into either a ringing call or an ordinary notification, and forwards
 * new tokens by local broadcast. A call message copies its fields into the ringing screen's
 * intent, stores call state in AppSettings and makes sure the hang-up receiver is registered. It
 * then posts notification 11, whose answer and full-screen intent open that screen, and starts the
 * screen directly. The hang-up receiver is kept in a static field and registered once per process
 * on the application context.
 */
package com.lanvalor.app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.call.AudioCallNotificationActivity;
import com.lanvalor.app.ui.call.CallNotificationActivity;
import com.lanvalor.app.ui.call.NotificationScreen.HangUpReceiver;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.utils.AppSettings;

import java.util.Map;

/**
 * Push handler. An incoming-call push (notificationType "Video" or "Audio") posts notification 11
 * with answer and hang-up actions and opens the ringing screen for that call type; any other push
 * posts notification 0 ("title", "message"). A new FCM token is broadcast as "token" for MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    static final int CALL_NOTIFICATION = 11;
    // registered once on the application; the notification's hang-up action reaches it
    static HangUpReceiver hangUpReceiver;

    @Override
    public void onNewToken(String token) {
        // A local broadcast reaches only receivers registered through LocalBroadcastManager in
        // this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("token").putExtra("token", token));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("notificationType");
        Intent screen;
        // equalsIgnoreCase called on the constant returns false for a missing type, so a message
        // without notificationType becomes an ordinary notification.
        if ("Video".equalsIgnoreCase(type)) {
            screen = new Intent(this, CallNotificationActivity.class);
        } else if ("Audio".equalsIgnoreCase(type)) {
            screen = new Intent(this, AudioCallNotificationActivity.class);
        } else {
            addNotification(data.get("title"), data.get("message"), type);
            return;
        }
        // pageNo 2: the ringing screens answer from txt_accept too
        screen.putExtra("pageNo", 2);
        // Keys absent from the data are put as null extras.
        for (String key : new String[]{"ROOM", "NAME", "TOKEN", "userImage", "notificationType", "userId", "message"}) {
            screen.putExtra(key, data.get(key));
        }
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSettings appSettings = new AppSettings(this);
        appSettings.saveString("callType1", type);
        appSettings.saveString("Picked", "No");
        appSettings.saveString("Connected", "No");

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Registered before the notification goes up, so its hang-up action already has a
        // receiver.
        registerHangUp(getApplicationContext(), notificationManager);
        // Channels exist only from API 26 on. Creating one that already exists does not reset the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("calls", "Calls", NotificationManager.IMPORTANCE_HIGH));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent per screen class and
        // overwrites its extras, so after a second call Answer opens the latest call's data.
        PendingIntent answer = PendingIntent.getActivity(this, 0, screen, PendingIntent.FLAG_UPDATE_CURRENT);
        // setPackage keeps the hang-up broadcast inside this app. It carries the call type, the
        // caller id and the stored token for the receiver.
        Intent hangUp = new Intent(HangUpReceiver.ACTION_HANG_UP_INCOMING_CALL).setPackage(getPackageName())
                .putExtra("notificationType", type)
                .putExtra("userId", data.get("userId"))
                .putExtra("userAuth", appSettings.getToken());
        PendingIntent decline = PendingIntent.getBroadcast(this, 0, hangUp, PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id 11 means a new call replaces the previous call's notification, and
        // cancel(CALL_NOTIFICATION) removes it.
        notificationManager.notify(CALL_NOTIFICATION, new NotificationCompat.Builder(this, "calls")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(data.get("NAME") + " calling you")
                .setContentText(type + " call")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(answer)
                .setFullScreenIntent(answer, true)
                .addAction(0, "Answer", answer)
                .addAction(0, "Hang up", decline)
                .build());
        startActivity(screen);
    }

    // any other push: a notification whose tap opens where the notification list's row of that type goes
    private void addNotification(String title, String body, String type) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("notifications", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // For example, type "10" opens SubscriptionPlanNewActivity. Type "1" opens MainActivity
        // with pageNo 101, "4" with 102, and any other or missing type with 0.
        Intent notificationIntent = "10".equals(type) ? new Intent(this, SubscriptionPlanNewActivity.class)
                : new Intent(this, MainActivity.class).putExtra("pageNo", "1".equals(type) ? 101 : "4".equals(type) ? 102 : 0);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Id 0 with auto-cancel means each ordinary push replaces the previous one, and a tap
        // dismisses it.
        manager.notify(0, new NotificationCompat.Builder(this, "notifications")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build());
    }

    // hang-up from the notification: the receiver tells the server; here the notification goes
    // and the ringing screens close ("MyAction" video, "MyAction1" audio)
    private static void registerHangUp(Context app, NotificationManager notificationManager) {
        // Later calls return here, so the handlers keep the application context and notification
        // manager from the first registration.
        if (hangUpReceiver != null) return;
        hangUpReceiver = new HangUpReceiver();
        hangUpReceiver.setIncomingCallHangUpHandler(() -> {
            notificationManager.cancel(CALL_NOTIFICATION);
            app.sendBroadcast(new Intent("MyAction").setPackage(app.getPackageName()));
            app.sendBroadcast(new Intent("MyAction1").setPackage(app.getPackageName()));
        });
        hangUpReceiver.setAnsweredCallHangUpHandler(() -> notificationManager.cancel(CALL_NOTIFICATION));
        IntentFilter filter = new IntentFilter(HangUpReceiver.ACTION_HANG_UP_INCOMING_CALL);
        filter.addAction(HangUpReceiver.ACTION_HANG_UP_ANSWERED_CALL);
        app.registerReceiver(hangUpReceiver, filter);
    }
}
