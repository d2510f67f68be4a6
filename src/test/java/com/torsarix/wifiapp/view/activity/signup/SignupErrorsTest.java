package com.torsarix.wifiapp.view.activity.signup;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.ServerTestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

/** An e-mail that has an account already: users answers 409 and sign-up says the user exists. */
@RunWith(RobolectricTestRunner.class)
public class SignupErrorsTest {

    @Test
    public void existingEmail_showsUserExists() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((EditText) signup.findViewById(R.id.edit_text_email)).setText("ana@example.com");
        ((EditText) signup.findViewById(R.id.edit_text_password)).setText("another-password");
        signup.findViewById(R.id.button_signup).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // what the terms dialog's accept button reports
        signup.onAcceptTermsAndConditions();

        assertTrue(ServerTestScreens.waitForText(signup, signup.getString(R.string.REG_user_exists_error)));
        assertTrue(ReplacementServer.received().toString().contains("POST api.example/roaming-proxy/users"));
    }
}
