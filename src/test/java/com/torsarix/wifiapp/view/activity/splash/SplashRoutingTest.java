package com.torsarix.wifiapp.view.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.login.LoginService;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;
import com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app starts from its launcher intent (MyApp from the manifest, then the launcher
 * activity), downloads the configuration from the replacement servers and routes to the first
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private static final String TOKEN_URL = "https://auth.example/roaming-proxy/oauth/token";

    @Test
    public void noStoredUser_routesToOnboarding() throws Exception {
        assertEquals(OnBoardingActivity.class.getName(), startAndFollow());
        assertTrue(FreshProcess.received().contains("GET app-config.example/global.json"));
    }

    @Test
    public void storedUserWithAcceptedTerms_routesToHome() throws Exception {
        storeUserWithAcceptedTerms();
        assertEquals(DrawerActivity.class.getName(), startAndFollow());
    }

    @Test
    public void storedUserAndTermsCheckFails_routesToErrorScreen() throws Exception {
        storeUserWithAcceptedTerms();
        ReplacementServer.setDown("api.example", true);
        try {
            assertEquals(GenericActivity.class.getName(), startAndFollow());
        } finally {
            ReplacementServer.setDown("api.example", false);
        }
    }

    /**
     * HTTPS goes through a proxy port nothing listens on (the JVM's proxy selector reads these
     * properties on each connection, also for the app's clients built already), so the
     * configuration host cannot be reached.
     */
    @Test
    public void configurationUnreachable_routesToErrorScreen() throws Exception {
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "1");
        try {
            assertEquals(GenericActivity.class.getName(), startAndFollow());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /**
     * Starts the activity the launcher intent names and returns the class of the next screen it
     * opens (use cases answer on the main looper from their own threads).
     */
    private static String startAndFollow() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        Intent next = null;
        for (int i = 0; i < 1200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no screen after the splash", next);
        return next.getComponent().getClassName();
    }

    /**
     * The replacement server's user who has accepted the served terms version, logged in through
     * the app's own token service and stored as the app stores a logged-in user.
     */
    private static void storeUserWithAcceptedTerms() throws Exception {
        ResponseToken token = retrofit("https://auth.example/roaming-proxy/").create(LoginService.class)
                .postToken(TOKEN_URL, "password", "CLIENT_ID", "CLIENT_SECRET", "ana@example.com", "secret123")
                .execute().body();
        UserDatasource userDatasource = new UserDatasource(RuntimeEnvironment.getApplication());
        userDatasource.saveUserData(new CMUser("ana@example.com", "secret123"));
        userDatasource.saveAccessToken(token);
        userDatasource.saveRefreshToken(token);
    }

    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }
}
