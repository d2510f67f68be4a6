package com.torsarix.wifiapp.view.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.torsarix.wifiapp.ServerTestScreens;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import replacement.ReplacementServer;

/**
 * The start with a stored user: an access token the server no longer takes (401) is refreshed once
 * and the call repeated; a user who never accepted the terms (me/legal answers 404) is shown them.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashSessionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshServer() {
        ReplacementServer.reset();
    }

    @Test
    public void expiredAccessToken_isRefreshedAndTheCallRepeated() throws Exception {
        ResponseToken login = ServerTestScreens.login("ana@example.com", "secret123");
        ResponseToken stale = new Gson().fromJson("{\"access_token\":\"expired\",\"refresh_token\":\""
                + login.getRefreshToken() + "\"}", ResponseToken.class);
        UserDatasource users = ServerTestScreens.storeUser("ana@example.com", "secret123", stale);

        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();

        assertTrue(ServerTestScreens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        }));
        assertEquals(DrawerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ReplacementServer.received().toString().contains("grant_type=refresh_token&refresh_token=" + login.getRefreshToken()));
        assertNotEquals("expired", users.loadAccessToken());
    }

    @Test
    public void termsNeverAccepted_showsTheTerms() throws Exception {
        ServerTestScreens.storeUser("newcomer@example.com", "secret123", ServerTestScreens.login("newcomer@example.com", "secret123"));

        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();

        assertTrue(ServerTestScreens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.getFragmentManager().findFragmentByTag("dialog") instanceof TermsAndConditionsDialog;
            }
        }));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ReplacementServer.received().contains("GET api.example/roaming-proxy/me/legal"));
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }
}
