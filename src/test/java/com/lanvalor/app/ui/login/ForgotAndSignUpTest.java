/*
 * Exercises the two screens reached from LoginActivity besides logging in: the password reset
 * request and account registration. Each test starts from a reset backend and a freshly opened
 * login screen. It then follows the started intent to the next screen, types into its fields, and
 * checks the field errors, dialogs and backend records that result.
 */
package com.lanvalor.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvalor.app.BackendSession;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.profile.CompleteProfileStep1Activity;
import com.lanvalor.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password and sign up, both reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotAndSignUpTest {
    /** The test's answers land before Robolectric clears the main looper for the next test. */
    @After
    public void awaitAnswers() {
        com.lanvalor.app.BackendSession.awaitAnswers();
    }

    private LoginActivity login;

    @Before
    public void setUp() {
        Screens.reset();
        // A new login screen is opened per test, so the clicks below always start from its first
        // state.
        login = Screens.open(LoginActivity.class, new Intent());
    }

    @Test
    public void forgotPasswordChecksTheFieldAndSendsTheResetLink() {
        BackendSession.user("Fay", 40.7, -74.0, null);
        Screens.click(login, R.id.txt_forgot);
        ForgotPasswordActivity forgot = Screens.follow(ForgotPasswordActivity.class);
        Screens.click(forgot, R.id.txt_submit);
        // An empty address fails with the empty_email error on the field's layout.
        assertEquals(forgot.getString(R.string.empty_email), Screens.error(forgot, R.id.text_email_layout));
        Screens.type(forgot, R.id.edt_email, "nobody@example.com");
        Screens.click(forgot, R.id.txt_submit);
        // An address with no account gets the refusal text shown in an alert dialog, and the
        // screen stays open for another try.
        assertEquals("No account is registered with this email.", Screens.dialog());
        Screens.type(forgot, R.id.edt_email, "Fay@Example.com");
        Screens.click(forgot, R.id.txt_submit);
        // The test waits until the backend has recorded exactly one reset. Until then, the latest
        // showing dialog can still be the earlier refusal, so dialog() could return the old
        // message.
        BackendSession.waitFor(() -> Backend.recorded("password-reset").size() == 1);
        // The mixed-case entry reaches Fay's account, and the reply names the address in lower
        // case.
        assertEquals("A link to reset your password has been sent to fay@example.com.", Screens.dialog());
        Screens.confirm();
        // Confirming the success dialog closes the reset screen.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void signUpMakesTheAccountAndGoesToStep1() {
        Screens.click(login, R.id.txt_signup);
        RegisterActivity register = Screens.follow(RegisterActivity.class);
        Screens.type(register, R.id.edt_email, "gus@example.com");
        Screens.type(register, R.id.edt_password, "secret1");
        Screens.type(register, R.id.edt_confirm, "secret2");
        Screens.click(register, R.id.txt_submit);
        // The mismatch is caught on the confirm field's layout, and the test stays on the register
        // screen.
        assertEquals(register.getString(R.string.password_not_match), Screens.error(register, R.id.text_confirm_layout));
        Screens.type(register, R.id.edt_confirm, "secret1");
        Screens.click(register, R.id.txt_submit);
        Intent step1 = Screens.next(CompleteProfileStep1Activity.class);
        assertEquals("gus@example.com", step1.getStringExtra("email_id"));
        // A direct login with the chosen password gets status 209, showing that the account now
        // exists with that password.
        assertEquals(209, BackendSession.call("POST", null, "api/users/login",
                "{\"email\":\"gus@example.com\",\"password\":\"secret1\"}").get("statusCode").getAsInt());
    }
}
