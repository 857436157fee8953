// Stand-in for FirebaseInstanceIdService of firebase-iid, which the served firebase-iid 20.1.5 no longer has; 20.1.5 is
// the version that firebase-messaging 20.1.5 (fcm/MyFirebaseMessagingService) pins. A service the old token refresh
// reached; fcm/MyFirebaseInstanceIDService overrides onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
