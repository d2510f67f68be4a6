package com.torsarix.wifiapp.view.activity.login;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.ServerTestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

/** A wrong password: the token endpoint answers 400 and the login screen says the password is wrong. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorsTest {

    @Test
    public void wrongPassword_showsThePasswordError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_email)).setText("ana@example.com");
        ((EditText) login.findViewById(R.id.edit_text_password)).setText("not-her-password");
        login.findViewById(R.id.button_login).performClick();

        assertTrue(ServerTestScreens.waitForText(login, login.getString(R.string.LOG_pwd_error)));
        assertTrue(ReplacementServer.received().toString().contains("username=ana%40example.com&password=not-her-password"));
    }
}
