/*
 * Tests the login screen with the shared AppScreens helpers and the replacement server. A good
 * password opens the drawer with the user shown, and a wrong one keeps the screen with its error
 * message. The login button enables in either typing order, and a newer terms version must be
 * accepted before home opens. loginScreen starts the app without a user, opens login, types both
 * fields and checks that the button is enabled. The tests then tap it and idle the main looper
 * until the expected message, dialog or started activity appears.
 */
package com.torsarix.wifiapp.view.activity.login;

import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.launchWithoutUser;
import static com.torsarix.wifiapp.view.AppScreens.logIn;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static com.torsarix.wifiapp.view.AppScreens.resetSdk;
import static com.torsarix.wifiapp.view.AppScreens.shows;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static com.torsarix.wifiapp.view.AppScreens.tap;
import static com.torsarix.wifiapp.view.AppScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import replacement.ReplacementServer;

/** Log in with e-mail and password, accepting new terms when the server asks. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void resetTheSdk() {
        resetSdk();
    }

    @Test
    public void goodPassword_opensHomeWithUserNameInDrawer() throws Exception {
        Intent home = logIn("ana@example.com", "secret123");
        // The home intent from a fresh login carries EXTRA_NEW_LOGIN set to true.
        assertTrue(home.getBooleanExtra(LoginActivity.EXTRA_NEW_LOGIN, false));

        DrawerActivity drawer = start(DrawerActivity.class, home);
        // Drains the main looper so the drawer has filled in the user's e-mail before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ana@example.com", ((TextView) drawer.findViewById(R.id.textViewEmailMenu)).getText().toString());
    }

    @Test
    public void wrongPassword_showsItsMessage() throws Exception {
        LoginActivity login = loginScreen("ana@example.com", "wrong-password");
        tap(login.findViewById(R.id.button_login));

        String message = login.getString(R.string.LOG_pwd_error);
        idleUntil("the wrong-password message", () -> shows(login, message));
        // No activity is started, so a wrong password leaves the user on the login screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void passwordTypedBeforeEmail_enablesLogin() throws Exception {
        launchWithoutUser();
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The password is typed before the e-mail, so the button must still end up enabled when
        // the e-mail is filled in last.
        type(login, R.id.edit_text_password, "secret123");
        type(login, R.id.edit_text_email, "ana@example.com");
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
    }

    @Test
    public void newTermsVersion_acceptedBeforeHome() throws Exception {
        ReplacementServer.reset();  // sharing@example.com has accepted version 1, the configuration serves 2
        LoginActivity login = loginScreen("sharing@example.com", "secret123");
        tap(login.findViewById(R.id.button_login));

        // The terms dialog is found by its fragment tag, and no activity may start while it is
        // open.
        idleUntil("the terms dialog", () -> login.getFragmentManager().findFragmentByTag("dialog") != null);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TermsAndConditionsDialog dialog = (TermsAndConditionsDialog) login.getFragmentManager().findFragmentByTag("dialog");
        // Drains the main looper so the dialog's views exist before the check boxes are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(dialog.getDialog().findViewById(R.id.imageViewPrivacyCheck));
        tap(dialog.getDialog().findViewById(R.id.imageViewTermsCheck));
        // Advances the clock by a second so work posted with a delay after the second check runs
        // and the drawer is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        nextStarted(DrawerActivity.class);
        // The accepted terms version posted to the legal endpoint must be 2, the version the
        // configuration serves.
        assertTrue(received("POST api.example/roaming-proxy/me/legal").endsWith("\"version\":2}"));
    }

    /** The login screen as the coverage map's Login button opens it, after the app's start, filled in. */
    private static LoginActivity loginScreen(String email, String password) throws Exception {
        launchWithoutUser();
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.edit_text_email, email);
        type(login, R.id.edit_text_password, password);
        assertNotNull(login.findViewById(R.id.button_login));
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
        return login;
    }
}
