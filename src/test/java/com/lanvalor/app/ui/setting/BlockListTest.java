/*
 * Checks unblocking from the blocked-users screen. setUp registers Bob and Ann, logs Ann in,
 * blocks Bob through the REST API and sets the block flag under both chat paths in Firebase. The
 * test opens the list, confirms the unblock dialog, and then expects an empty list with the
 * empty-state text, both flags at zero and nothing left in the backend's block list. The block
 * helper reads a flag by adding a listener and idling the main looper, so the callback runs before
 * the value is returned.
 */
package com.lanvalor.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanvalor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Blocked users: my-block, unblock after the confirm, the chats block flags cleared. */
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {
    /** The test's answers land before Robolectric clears the main looper for the next test. */
    @After
    public void awaitAnswers() {
        com.lanvalor.app.BackendSession.awaitAnswers();
    }

    /**
     * Ann's id, Bob's id and Ann's token, filled again by setUp before each test.
     */
    private String me, bob, token;

    @Before
    public void setUp() throws Exception {
        Session.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Only Bob's id is needed, so his token is turned into an id and then dropped.
        bob = Session.id(Session.register("bob@example.com", "bob"));
        Session.register("ann@example.com", "Ann");
        // Logging in through Session.login stores Ann's token and profile in the app.
        token = Session.login(app, "ann@example.com", "secret1").getAuthToken();
        me = Session.id(token);
        Session.call("POST", "api/connection/block-user", token, "{\"userId\":\"" + bob + "\"}");
        // Both directions are flagged, so the test can check that the unblock clears each one, not
        // only the one in Ann's tree.
        chat(me, bob).child("block").setValue(1);
        chat(bob, me).child("block").setValue(1);
    }

    /**
     * Points at chats/a/b, the per-pair node whose block child holds the flag.
     */
    private static DatabaseReference chat(String a, String b) {
        return FirebaseDatabase.getInstance().getReference().child("chats").child(a).child(b);
    }

    private static Object block(String a, String b) {
        // The one-element array lets the anonymous listener store a value that the method can
        // return.
        Object[] value = new Object[1];
        chat(a, b).child("block").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling delivers the listener callback. If none arrives, the method returns null and the
        // caller's unboxing throws.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void unblockAfterTheConfirmEmptiesTheListAndClearsTheChatFlags() throws Exception {
        BlockListActivity screen = Robolectric.buildActivity(BlockListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockListActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerview);
        Session.waitFor(() -> list.getAdapter() != null);
        // Measuring and laying out by hand creates the view holders, because
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());

        // The row's button only opens a confirm dialog, and the unblock happens after its positive
        // button is clicked.
        row.findViewById(R.id.txt_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_txt).getVisibility());
        // Both flags must read back as zero, not be removed, because a missing value would make
        // the cast and unboxing throw.
        assertEquals(0L, ((Number) block(me, bob)).longValue());
        assertEquals(0L, ((Number) block(bob, me)).longValue());
        // The backend's own block list must be empty too, so the screen did not merely hide the
        // row.
        assertEquals(0, Session.call("GET", "api/connection/my-block?limit=0", token, null).getAsJsonArray("data").size());
    }
}
