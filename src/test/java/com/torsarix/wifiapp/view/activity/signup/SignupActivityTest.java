/*
 * Drives sign-up from an app started with no stored user. signupScreen fills in both fields.
 * confirmAndAcceptTerms confirms the alert, then ticks privacy and terms in the
 * TermsAndConditionsDialog found under the tag "dialog" and advances the main looper one second.
 * One test checks that the new account and the acceptance of terms version 2 are posted and home
 * opens. Another checks that an existing address shows the user-exists error and starts nothing. A
 * third checks that unticking terms within that second keeps the dialog open. A fourth checks that
 * bad fields show their errors and disable the button. resetSdk runs after every test.
 */
package com.torsarix.wifiapp.view.activity.signup;

import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.launchWithoutUser;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static com.torsarix.wifiapp.view.AppScreens.resetSdk;
import static com.torsarix.wifiapp.view.AppScreens.shows;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static com.torsarix.wifiapp.view.AppScreens.tap;
import static com.torsarix.wifiapp.view.AppScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Sign up with e-mail and password, confirm, accept the terms, signed in at home. */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    @After
    public void resetTheSdk() {
        // Runs after every test, whether the test passed or failed.
        resetSdk();
    }

    @Test
    public void signUp_createsTheAccountAndOpensHome() throws Exception {
        // nanoTime makes the address different on every run, so the server sees an unknown user. A
        // fixed address could fall into the user-exists path tested below.
        String email = "new" + System.nanoTime() + "@example.com";
        SignupActivity signup = signupScreen(email, "secret123");
        confirmAndAcceptTerms(signup);

        nextStarted(DrawerActivity.class);
        // The account body is JSON, so the test checks for the quoted username field holding the
        // typed address.
        assertTrue(received("POST api.example/roaming-proxy/users").contains("\"username\":\"" + email + "\""));
        // The acceptance must name terms version 2 as the last field of its JSON body.
        assertTrue(received("POST api.example/roaming-proxy/me/legal").endsWith("\"version\":2}"));
    }

    @Test
    public void existingEmail_showsItsError() throws Exception {
        // The server already knows this address, so the flow ends in the user-exists message
        // instead of home.
        SignupActivity signup = signupScreen("ana@example.com", "secret123");
        confirmAndAcceptTerms(signup);

        String message = signup.getString(R.string.REG_user_exists_error);
        idleUntil("the user-exists message", () -> shows(signup, message));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void termsUncheckedAgainWithinASecond_notAccepted() throws Exception {
        SignupActivity signup = signupScreen("new" + System.nanoTime() + "@example.com", "secret123");
        // The steps of confirmAndAcceptTerms are repeated inline here so that a third tap can be
        // added before the one-second wait.
        tap(signup.findViewById(R.id.button_signup));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the terms dialog", () -> signup.getFragmentManager().findFragmentByTag("dialog") != null);
        TermsAndConditionsDialog terms = (TermsAndConditionsDialog) signup.getFragmentManager().findFragmentByTag("dialog");
        // Idles once the dialog exists, so its pending work runs before its check views are
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(terms.getDialog().findViewById(R.id.imageViewPrivacyCheck));
        tap(terms.getDialog().findViewById(R.id.imageViewTermsCheck));
        // the terms box unchecked again before the second is over
        tap(terms.getDialog().findViewById(R.id.imageViewTermsCheck));
        // This is the same one-second advance that lets acceptance go ahead in
        // confirmAndAcceptTerms. Here the terms box is unticked again, so the dialog stays
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(terms.isVisible());
    }

    @Test
    public void emptyOrMalformedFields_refusedOnTheScreen() throws Exception {
        // "ana@example" lacks a dotted domain, so the email error shows as soon as it is typed and
        // the button stays disabled.
        SignupActivity signup = signupScreen("ana@example", "secret123");
        TextInputLayout emailLayout = signup.findViewById(R.id.text_input_layout_email);
        assertEquals(signup.getString(R.string.invalid_email_error), String.valueOf(emailLayout.getError()));
        assertFalse(signup.findViewById(R.id.button_signup).isEnabled());

        type(signup, R.id.edit_text_email, "ana@example.com");
        // An empty password shows the length error. Correcting the email clears the email error to
        // null, so each field keeps its own error.
        type(signup, R.id.edit_text_password, "");
        TextInputLayout passwordLayout = signup.findViewById(R.id.text_input_layout_password);
        assertEquals(signup.getString(R.string.LOG_length_pwd_error), String.valueOf(passwordLayout.getError()));
        assertNull(emailLayout.getError());
        assertFalse(signup.findViewById(R.id.button_signup).isEnabled());
    }

    /** The sign-up screen as the coverage map's Register button opens it, after the app's start, filled in. */
    private static SignupActivity signupScreen(String email, String password) throws Exception {
        // This must run before the sign-up activity is built, so the app's start has finished with
        // no user.
        launchWithoutUser();
        SignupActivity signup = start(SignupActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class));
        type(signup, R.id.edit_text_email, email);
        type(signup, R.id.edit_text_password, password);
        return signup;
    }

    private static void confirmAndAcceptTerms(SignupActivity signup) throws Exception {
        // The fields passed to signupScreen must be valid, since only an enabled button leads to
        // the confirm alert.
        assertTrue(signup.findViewById(R.id.button_signup).isEnabled());
        tap(signup.findViewById(R.id.button_signup));
        // The latest dialog is the confirm alert that the tap just showed; its positive button
        // continues to the terms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        idleUntil("the terms dialog", () -> signup.getFragmentManager().findFragmentByTag("dialog") != null);
        TermsAndConditionsDialog terms = (TermsAndConditionsDialog) signup.getFragmentManager().findFragmentByTag("dialog");
        shadowOf(Looper.getMainLooper()).idle();
        tap(terms.getDialog().findViewById(R.id.imageViewPrivacyCheck));
        tap(terms.getDialog().findViewById(R.id.imageViewTermsCheck));
        // After both boxes are ticked, one second passes so the acceptance that waits on it can go
        // ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
