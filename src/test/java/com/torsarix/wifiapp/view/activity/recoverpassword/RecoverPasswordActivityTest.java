/*
 * Exercises the password-recovery screen as the login screen's forgot-password link opens it. The
 * first test types a well-formed address and taps recover, then checks three things: the result
 * screen starts, the recover screen finishes and the account host got a form-encoded POST. The
 * second test checks two cases: an address without a dotted domain keeps the button disabled, and
 * an address the server does not accept leaves the screen open with the generic error and starts
 * nothing. recoverScreen builds the shared starting point for both tests.
 */
package com.torsarix.wifiapp.view.activity.recoverpassword;

import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.launchWithoutUser;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static com.torsarix.wifiapp.view.AppScreens.shows;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static com.torsarix.wifiapp.view.AppScreens.tap;
import static com.torsarix.wifiapp.view.AppScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recover a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordActivityTest {

    @Test
    public void recover_sendsTheRequestAndShowsTheResult() throws Exception {
        RecoverPasswordActivity recover = recoverScreen();
        type(recover, R.id.edit_text_email, "ana@example.com");
        tap(recover.findViewById(R.id.button_recover_password));

        nextStarted(RecoverPasswordResultActivity.class);
        assertTrue(recover.isFinishing());
        assertEquals("POST account.example/dfp/forgotPassword\nusername=ana%40example.com",
                received("POST account.example/dfp/forgotPassword"));
    }

    @Test
    public void malformedEmailRefused_unknownEmailGivesTheError() throws Exception {
        RecoverPasswordActivity recover = recoverScreen();
        // "nobody@example" has no dot after the "@", and the screen keeps the button disabled for
        // it. The same address with ".com" added enables the button.
        type(recover, R.id.edit_text_email, "nobody@example");
        assertFalse(recover.findViewById(R.id.button_recover_password).isEnabled());

        type(recover, R.id.edit_text_email, "nobody@example.com");
        assertTrue(recover.findViewById(R.id.button_recover_password).isEnabled());
        tap(recover.findViewById(R.id.button_recover_password));
        String message = recover.getString(R.string.generic_error);
        // The error is polled for until it shows rather than checked once, because the request's
        // answer comes after the tap.
        idleUntil("the error message", () -> shows(recover, message));
        assertFalse(recover.isFinishing());
        // A null next-started intent proves that the failed request opened no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The recover screen as the login screen's forgot-password link opens it, after the app's start. */
    private static RecoverPasswordActivity recoverScreen() throws Exception {
        // The app must be launched with no stored user before the login screen is built, so the
        // login screen starts as it would on a fresh install.
        launchWithoutUser();
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login.findViewById(R.id.text_view_forgot_password));
        // The recover activity is built from the intent the link's tap started, so it gets
        // whatever that intent carries.
        return start(RecoverPasswordActivity.class, nextStarted(RecoverPasswordActivity.class));
    }
}
