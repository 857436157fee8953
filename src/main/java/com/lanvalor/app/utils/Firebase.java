/*
 * Writes a signed-in user's presence record to the Firebase Realtime Database and then moves the
 * app to MainActivity. profileImage chooses which photo URL goes into that record.
 */
package com.lanvalor.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.gps.GPSTracker;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.support.WouYouApplication;

public class Firebase {

    /**
     * Ends every login and onboarding path: writes the user's presence (and position, when
     * location is allowed) to WooyouUser/<id>, connects the shared socket as this user and enters the app.
     */
    public static void requestLocationUpdates(UserModal user, Activity activity) {
        // All fields go under one node per user id, each sent as its own write rather than one
        // combined update.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child(AppSettings.USERTABLEFIREBASE).child(user.getId());
        ref.child("id").setValue(user.getId());
        ref.child("name").setValue(user.getFirstName());
        ref.child("user_image").setValue(profileImage(user));
        ref.child("device").setValue("android");
        ref.child("isOnline").setValue(1);
        // ServerValue.TIMESTAMP is filled in with the server's clock, so the stored date does not
        // depend on the device time.
        ref.child("date").setValue(ServerValue.TIMESTAMP);
        // Without fine location, the lat and lng children are left as they were, not cleared.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            GPSTracker gps = new GPSTracker(activity);
            ref.child("lat").setValue(gps.getLatitude());
            ref.child("lng").setValue(gps.getLongitude());
        }
        ((WouYouApplication) activity.getApplication()).connectSocket(user.getId());
        Intent intent = new Intent(activity, MainActivity.class);
        // Clearing the task drops the screens that led here, so Back from MainActivity leaves the
        // app instead of returning to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static String profileImage(UserModal user) {
        // A null or empty list gives an empty URL. Otherwise the first image flagged as profile
        // wins, and with none flagged the first image is used.
        if (user.getImageURLs() == null || user.getImageURLs().isEmpty()) return "";
        for (ImageURL image : user.getImageURLs()) {
            if (image.isIsProfile()) return image.getImageUrl();
        }
        return user.getImageURLs().get(0).getImageUrl();
    }
}
