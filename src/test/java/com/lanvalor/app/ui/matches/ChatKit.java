package com.lanvalor.app.ui.matches;

import static com.lanvalor.app.BackendSession.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.lanvalor.app.R;
import com.lanvalor.app.support.WouYouApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

/** Test helper for the chat jobs: the app's socket for the stored user, the other user's device, Firebase reads. */
public final class ChatKit {
    private static final List<Socket> peers = new CopyOnWriteArrayList<>();

    /** Starts the application again with the stored user, as a restart does, so its socket joins that user's room. */
    public static Socket appSocket() {
        WouYouApplication app = (WouYouApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        return app.getSocket();
    }

    /** The other user's device: signed in to Firebase (WooyouUser node as the login writes it), its socket recording events. */
    public static Peer peer(JsonObject user, String... events) {
        signedIn(user);
        return new Peer(id(user), events);
    }

    /** The WooyouUser node the login (utils/Firebase) writes for a user on their device. */
    public static void signedIn(JsonObject user) {
        String id = id(user);
        Map<String, Object> node = Map.of("id", id, "name", user.getAsJsonObject("data").get("firstName").getAsString(),
                "user_image", photo(user), "device", "android", "isOnline", 1);
        FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(id).setValue(node);
    }

    private static String photo(JsonObject user) {
        return user.getAsJsonObject("data").getAsJsonArray("imageURLs").get(0).getAsJsonObject().get("imageUrl").getAsString();
    }

    public static final class Peer {
        public final String id;
        public final Socket socket;
        public final List<String> heard = new CopyOnWriteArrayList<>();

        Peer(String id, String... events) {
            this.id = id;
            IO.Options o = new IO.Options();
            o.query = "token=" + id;
            o.forceNew = true;
            // straight to websocket: an event emitted while polling is being upgraded can be lost
            o.transports = new String[]{"websocket"};
            try {
                socket = IO.socket(RuntimeEnvironment.getApplication().getString(R.string.socket_url), o);
            } catch (java.net.URISyntaxException e) {
                throw new AssertionError(e);
            }
            for (String e : events) {
                socket.on(e, args -> heard.add(e + " " + args[0]));
            }
            socket.connect();
            peers.add(socket);
            waitJoined(socket, id);
        }

        public boolean heard(String event, String part) {
            return heard.stream().anyMatch(h -> h.startsWith(event + " ") && h.contains(part));
        }
    }

    /** The value stored at a path of the Firebase stand-in (maps for nodes), once its listener has answered. */
    public static Object value(String path) {
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                out[0] = s.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError e) {
            }
        });
        waitFor(() -> done[0]);
        return out[0];
    }

    /** Lets answers still in flight (an earlier load of the same list) arrive. */
    public static void quiet() {
        for (int i = 0; i < 3; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            settle();
        }
    }

    /** Builds an activity through its whole start, its window then getting the focus as on a device. */
    public static <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> launch(Class<A> type, android.content.Intent i) {
        return org.robolectric.Robolectric.buildActivity(type, i).setup().windowFocusChanged(true);
    }

    /** The row at a position after scrolling to it and a layout pass on a phone-wide, very tall screen. */
    public static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** All rows of a vertical list (they fit on the tall screen, so none is recycled). */
    public static List<View> rows(RecyclerView list) {
        List<View> out = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.add(row(list, i));
        }
        return out;
    }

    /** The texts of one TextView id in each row, joined by commas. */
    public static String texts(RecyclerView list, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView t = row(list, i).findViewById(id);
            b.append(b.length() == 0 ? "" : ",").append(t == null ? "-" : t.getText());
        }
        return b.toString();
    }

    /** Disconnects the other users' sockets and the app's socket. */
    public static void close() {
        for (Socket s : peers) {
            s.disconnect();
        }
        peers.clear();
        Socket app = ((WouYouApplication) RuntimeEnvironment.getApplication()).getSocket();
        if (app != null) {
            app.disconnect();
        }
        awaitAnswers();
    }
}
