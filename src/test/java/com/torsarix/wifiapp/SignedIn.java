package com.torsarix.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.login.LoginService;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import replacement.ReplacementServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Test steps shared by the app's job tests: a user of the replacement server signed in the way the
 * app stores a login, the app started from its launcher intent up to the home screen, and waiting
 * for results that arrive on the main looper from other threads.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /**
     * Fresh replacement data, the user's tokens from the replacement's OAuth endpoint stored as the
     * login stores them, then the app started from the launcher up to the home screen (the
     * configuration downloaded on the way). Returns the home screen's intent.
     */
    public static Intent start(String username, String password) throws Exception {
        // ButterKnife's clicks stay off until a runnable on the main looper turns them on again; a
        // looper reset between tests drops it, so the next test begins with them on
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        ReplacementServer.reset();
        login(username, password);
        return launch();
    }

    /** The user's tokens from the replacement's OAuth endpoint, stored as the login stores them. */
    public static void login(String username, String password) throws Exception {
        ResponseToken token = new Retrofit.Builder()
                .baseUrl("https://auth.example/roaming-proxy/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build().create(LoginService.class)
                .postToken("https://auth.example/roaming-proxy/oauth/token", "password", "CLIENT_ID", "CLIENT_SECRET",
                        username, password)
                .execute().body();
        assertNotNull(token);
        UserDatasource userDatasource = new UserDatasource(RuntimeEnvironment.getApplication());
        userDatasource.saveUserData(new CMUser(username, password));
        userDatasource.saveAccessToken(token);
        userDatasource.saveRefreshToken(token);
    }

    /** The app started from its launcher intent up to the home screen; the home screen's intent. */
    public static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup();
        Intent home = nextStarted();
        assertEquals(DrawerActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** The next activity the app starts, waiting up to 60 s with the main looper idled. */
    public static Intent nextStarted() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        return waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(app).getNextStartedActivity();
            }
        });
    }

    /** Idles the main looper until the value is non-null (and not false), up to 60 s. */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came within 60 s");
    }
}
