/*
 * Sets up the process at start: the REST client, Firebase, a socket.io socket keyed by the stored
 * user id, Firebase presence for a logged-in user, and a crash handler. A user counts as logged in
 * when the stored id and first name are both non-empty. Presence is written under WooyouUser/<id>:
 * isOnline becomes 1 on connect or foreground and 0 on disconnect or background, with date set to
 * the server timestamp each time. The class observes ProcessLifecycleOwner, so the foreground and
 * background handlers follow the whole app, not a single activity. onCreate builds the socket
 * without connecting it; connectSocket replaces it with a connected one after log-in.
 */
package com.lanvalor.app.support;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.utils.AppSettings;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;

import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(customReportContent = {ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION,
        ReportField.PHONE_MODEL, ReportField.CUSTOM_DATA, ReportField.STACK_TRACE, ReportField.LOGCAT},
        mailTo = "crashes@reports.example",
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.resToastText)


public class WouYouApplication extends Application implements LifecycleObserver {
    private static final String TAG = "ContentValues";
    AppSettings appSettings;
    // Points at WooyouUser/<id> and is reassigned by each lifecycle handler.
    private DatabaseReference mUserDatabase;
    // Kept together with mMessageListener so each lifecycle handler can detach the previous
    // listener before adding a new one.
    private DatabaseReference mMessageDatabase;
    private ChildEventListener mMessageListener;
    UserModal userModal;
    // Replaced by connectSocket, so a reference obtained earlier from getSocket keeps the old,
    // disconnected socket.
    public Socket mSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        RestClient.init(this);
        // Initialises Firebase only when no app exists yet, so it is never initialised twice.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        appSettings = new AppSettings(this);
        // Lets onAppForegrounded and onAppBackgrounded receive ON_START and ON_STOP for the
        // process as a whole.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        IO.Options options = new IO.Options();
        try {
            appSettings = new AppSettings(this);
            userModal = appSettings.getPersonDetail();
            IO.Options opts = new IO.Options();

            // The socket query carries the stored id, for example "token=42" for id 42, or a fixed
            // placeholder when nobody is logged in. IO.socket only builds the socket; nothing
            // connects it here.
            if (!userModal.getId().isEmpty()) {
                options.query = "auth_token=" + userModal.getId();
                opts.query = "token=" + userModal.getId();
            } else {
                opts.query = "token=user not login";
            }
            mSocket = IO.socket(getString(R.string.socket_url), opts);
        } catch (URISyntaxException e) {
            // A malformed socket_url is rethrown unchecked, which stops onCreate.
            throw new RuntimeException(e);
        }

        userModal = appSettings.getPersonDetail();
        // Presence tracking is set up only for a user with both an id and a first name.
        if (!userModal.getId().isEmpty() && !userModal.getFirstName().isEmpty()) {
            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            }
            mUserDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(userModal.getId());
            // Each change to the user node registers the server-side writes again, so if the
            // client drops, the server sets isOnline to 0 and stamps date.
            mUserDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot != null) {
                        mUserDatabase.child("isOnline").onDisconnect().setValue(0);
                        mUserDatabase.child("date").onDisconnect().setValue(ServerValue.TIMESTAMP);
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
            // ".info/connected" is Firebase's own node for the client's connection state. On each
            // reconnect this marks the user online and arms the onDisconnect writes again, because
            // those writes are used up by a disconnect.
            FirebaseDatabase.getInstance().getReference(".info/connected").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    boolean connected = snapshot.getValue(Boolean.class);
                    if (connected) {
                        Log.d(TAG, "connected");
                        mUserDatabase.child("isOnline").setValue(1);
                        mUserDatabase.child("date").setValue(ServerValue.TIMESTAMP);
                        mUserDatabase.child("isOnline").onDisconnect().setValue(0);
                        mUserDatabase.child("date").onDisconnect().setValue(ServerValue.TIMESTAMP);
                    } else {
                        Log.d(TAG, "not connected");
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.w(TAG, "Listener was cancelled");
                }
            });
        }

        // Replaces whatever default handler was installed before this line and does not call it.
        // The full stack trace is written into a string, copied to the clipboard under the label
        // "Stack trace", and the process then exits with status 1.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                String s = writer.toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Stack trace", s);
                clipboard.setPrimaryClip(clip);
                System.exit(1);
            }

        });
    }


    // Opens an email chooser with the given trace as the message body; the message/rfc822 type
    // steers the chooser towards email apps.
    public void handleUncaughtException(String stacktrace) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String[] recipients = {"crashes@mail.example"};
        sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
        sendIntent.putExtra(Intent.EXTRA_TEXT, stacktrace);
        sendIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(sendIntent, "Choose an Email client :"));


    }


    // Returns the current socket, which connectSocket may later replace.
    public Socket getSocket() {


        return mSocket;
    }

    /** After a log-in: the shared socket is built again with the logged-in user's id, and connected. */
    public void connectSocket(String userId) {
        IO.Options opts = new IO.Options();
        opts.query = "token=" + userId;
        // The old socket, built with the earlier token, is disconnected before the field is
        // overwritten, so it is not left running.
        mSocket.disconnect();
        // URI.create throws an unchecked exception on a bad URL instead of URISyntaxException.
        // connect() returns the same socket, so the field holds the connected instance.
        mSocket = IO.socket(URI.create(getString(R.string.socket_url)), opts).connect();
    }

    // Runs when the last activity of the app stops: the user is marked offline with a fresh
    // timestamp, and the messages/<id> listener is replaced. The new listener's callbacks only
    // write log lines.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        userModal = appSettings.getPersonDetail();
        if (!userModal.getId().isEmpty() && !userModal.getFirstName().isEmpty()) {
            mUserDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(userModal.getId());
            mUserDatabase.child("isOnline").setValue(0);
            mUserDatabase.child("date").setValue(ServerValue.TIMESTAMP);
            // Detaching the previous listener first means every start or stop leaves exactly one
            // listener on the messages node.
            if (mMessageDatabase != null && mMessageListener != null) mMessageDatabase.removeEventListener(mMessageListener);
            mMessageDatabase = FirebaseDatabase.getInstance().getReference().child("messages").child(userModal.getId());
            mMessageListener = mMessageDatabase.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                    Log.d(TAG, "Watcher5");
                }

                @Override
                public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                    Log.d(TAG, "Watcher6");
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                    Log.d(TAG, "Watcher7");
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                    Log.d(TAG, "Watcher8");
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.d(TAG, "Watcher9");
                }
            });
        }
    }


    // Mirrors onAppBackgrounded, but marks the user online (1) when the first activity of the app
    // starts.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        userModal = appSettings.getPersonDetail();
        if (!userModal.getId().isEmpty() && !userModal.getFirstName().isEmpty()) {
            mUserDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(userModal.getId());
            mUserDatabase.child("isOnline").setValue(1);
            mUserDatabase.child("date").setValue(ServerValue.TIMESTAMP);
            if (mMessageDatabase != null && mMessageListener != null) mMessageDatabase.removeEventListener(mMessageListener);
            mMessageDatabase = FirebaseDatabase.getInstance().getReference().child("messages").child(userModal.getId());
            mMessageListener = mMessageDatabase.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                    Log.d(TAG, "Watcher");
                }

                @Override
                public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                    Log.d(TAG, "Watcher1");
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                    Log.d(TAG, "Watcher2");
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                    Log.d(TAG, "Watcher3");
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.d(TAG, "Watcher4");
                }
            });
        }
    }
}
