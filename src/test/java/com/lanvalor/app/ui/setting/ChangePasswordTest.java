/*
 * Exercises the change-password screen for a logged-in Ann. submit fills the three fields, idles
 * the looper and clicks submit, and error reads a TextInputLayout's error text. One test sends a
 * wrong old password and expects the server's refusal in an AlertDialog with the screen still
 * open. It then changes the password and proves the change by logging in with the new one. The
 * other test steps through the local checks, which flag the first empty field and toast a mismatch
 * without showing a dialog.
 */
package com.lanvalor.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change password, and its three checks and the mismatch toast. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    /** The test's answers land before Robolectric clears the main looper for the next test. */
    @After
    public void awaitAnswers() {
        com.lanvalor.app.BackendSession.awaitAnswers();
    }

    private Application app;
    private ChangePasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        Session.reset();
        app = RuntimeEnvironment.getApplication();
        Session.register("ann@example.com", "Ann");
        Session.login(app, "ann@example.com", "secret1");
        // The screen is built only after login has stored Ann's session.
        screen = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent(app, ChangePasswordActivity.class)).setup().get();
    }

    private void submit(String old, String neu, String confirm) {
        ((EditText) screen.findViewById(R.id.edt_old)).setText(old);
        ((EditText) screen.findViewById(R.id.edt_new)).setText(neu);
        ((EditText) screen.findViewById(R.id.edt_confirm)).setText(confirm);
        // Idles the main looper so that work queued by the text changes is done before submit is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.txt_submit).performClick();
    }

    private CharSequence error(int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getError();
    }

    @Test
    public void oldPasswordIsCheckedByTheServerThenThePasswordChanges() throws Exception {
        submit("wrong1", "newpass1", "newpass1");
        // The wrong old password is rejected by the server, not on the device, so the dialog has
        // to be waited for.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your old password is incorrect.", msg.getText().toString());
        assertFalse(screen.isFinishing());

        submit("secret1", "newpass1", "newpass1");
        // On success the screen finishes and shows a toast, and a direct login with the new
        // password must then answer statusCode 200.
        Session.waitFor(screen::isFinishing);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        assertEquals(200, Session.call("POST", "api/users/login", null,
                "{\"email\":\"ann@example.com\",\"password\":\"newpass1\"}").get("statusCode").getAsInt());
    }

    @Test
    public void eachFieldIsRequiredInTurnAndAMismatchIsToasted() {
        submit("", "", "");
        assertEquals(app.getString(R.string.pleaseold), error(R.id.text_old_layout).toString());
        submit("secret1", "", "");
        assertEquals(app.getString(R.string.pleasenew), error(R.id.text_new_layout).toString());
        // A confirm made of one space still triggers the required error.
        submit("secret1", "newpass1", " ");
        assertEquals(app.getString(R.string.pleaseconfirm), error(R.id.text_confirm_layout).toString());
        submit("secret1", "newpass1", "newpass2");
        // The toast text is compared exactly as the app shows it, spelling included.
        assertEquals("New password does not match Confrim password", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown, so the mismatch was caught on the device.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }
}
