/*
 * Covers the splash beyond routing. After a start with no user, configuration version 3 and a
 * non-empty passes configuration are stored, and the passes and help-center requests are made.
 * With the configuration host down, the splash opens GenericActivity with the connection-error
 * title; tapping back finishes that screen, and restarting the splash routes to onboarding. A
 * stored user on an older terms version gets the terms dialog on the splash, and nothing starts
 * until both boxes are ticked; then home opens and version 2 is posted. storeUser logs in with
 * LoginService and saves the user and tokens before the splash is built.
 */
package com.torsarix.wifiapp.view.activity.splash;

import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.launchWithoutUser;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static com.torsarix.wifiapp.view.AppScreens.resetSdk;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static com.torsarix.wifiapp.view.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.login.LoginService;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;
import com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import replacement.ReplacementServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The start beyond its routes (SplashRoutingTest): what the start stores, the error screen's retry,
 * and a new terms version accepted before home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void resetTheSdk() {
        // Runs after every test, whether the test passed or failed.
        resetSdk();
    }

    @Test
    public void start_storesConfigurationAndPassesConfiguration() throws Exception {
        launchWithoutUser();
        ConfigurationDataSource stored = new ConfigurationDataSource(RuntimeEnvironment.getApplication());
        // A new ConfigurationDataSource on the same application reads what the start stored.
        assertEquals(3, stored.loadConfiguration().version);
        assertFalse(stored.loadPassesConfiguration().isEmpty());
        // received yields null for a request it has not seen, so both hosts must have been asked.
        assertTrue(received("GET app-config.example/passes.json") != null
                && received("GET help.example/api/v2/help_center/articles/search.json") != null);
    }

    @Test
    public void errorScreen_retryStartsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager, as when the system starts the app.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The host is taken down before the splash is built, so its first configuration fetch
        // fails. The finally block brings the host back even if building throws, so the retry
        // below can reach it.
        ReplacementServer.setDown("app-config.example", true);
        ActivityController<SplashActivity> splash;
        GenericActivity error;
        try {
            // The controller is kept so the same splash can be restarted after the error screen.
            splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
            error = start(GenericActivity.class, nextStarted(GenericActivity.class));
        } finally {
            ReplacementServer.setDown("app-config.example", false);
        }
        assertEquals(error.getString(R.string.SP_connection_error_title),
                ((android.widget.TextView) error.findViewById(R.id.textViewTitle)).getText().toString());
        // Pausing and stopping the splash models it going behind the error screen; the restart
        // below needs a stopped activity.
        splash.pause().stop();

        tap(error.findViewById(R.id.buttonBack));
        assertTrue(error.isFinishing());
        // With the host up again, the restarted splash fetches again and, with no stored user,
        // routes to onboarding.
        splash.restart().start().resume();
        nextStarted(OnBoardingActivity.class);
    }

    @Test
    public void newTermsVersion_acceptedOnTheSplashBeforeHome() throws Exception {
        // The reset comes before storeUser, so the login and the terms check both run against that
        // initial state.
        ReplacementServer.reset();  // sharing@example.com has accepted version 1, the configuration serves 2
        storeUser("sharing@example.com", "secret123");
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        idleUntil("the terms dialog", () -> splash.getFragmentManager().findFragmentByTag("dialog") != null);
        TermsAndConditionsDialog dialog = (TermsAndConditionsDialog) splash.getFragmentManager().findFragmentByTag("dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing has started while the dialog is open, so home waits for acceptance.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("I have read the privacy policy and accept it",
                ((TextView) dialog.getDialog().findViewById(R.id.textViewPrivacyMessage)).getText().toString());
        assertEquals("I accept the terms and conditions of the service",
                ((TextView) dialog.getDialog().findViewById(R.id.textViewTermsMessage)).getText().toString());
        tap(dialog.getDialog().findViewById(R.id.imageViewPrivacyCheck));
        tap(dialog.getDialog().findViewById(R.id.imageViewTermsCheck));
        // After both boxes are ticked, one second passes so the acceptance goes ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        nextStarted(DrawerActivity.class);
        assertTrue(received("POST api.example/roaming-proxy/me/legal").endsWith("\"version\":2}"));
    }

    /** A replacement user, logged in through the app's token service and stored as the app stores one. */
    private static void storeUser(String email, String password) throws Exception {
        // execute runs the token call on this thread, so the token exists before the splash is
        // built.
        ResponseToken token = new Retrofit.Builder()
                .baseUrl("https://auth.example/roaming-proxy/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(LoginService.class)
                .postToken("https://auth.example/roaming-proxy/oauth/token", "password", "CLIENT_ID", "CLIENT_SECRET", email, password)
                .execute().body();
        UserDatasource users = new UserDatasource(RuntimeEnvironment.getApplication());
        // The user and both tokens are saved; the same token response is stored as the access
        // token and as the refresh token.
        users.saveUserData(new CMUser(email, password));
        users.saveAccessToken(token);
        users.saveRefreshToken(token);
    }
}
