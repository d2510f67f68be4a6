package com.torsarix.wifiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.login.LoginService;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** For the tests against the replacement server: signing in a user, waiting for what a screen shows. */
public final class ServerTestScreens {

    private ServerTestScreens() {
    }

    /** The tokens of a password grant, through the app's LoginService. */
    public static ResponseToken login(String username, String password) throws Exception {
        return new Retrofit.Builder().baseUrl("https://auth.example/roaming-proxy/")
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(LoginService.class)
                .postToken("https://auth.example/roaming-proxy/oauth/token", "password", "CLIENT_ID", "CLIENT_SECRET",
                        username, password)
                .execute().body();
    }

    /** Stores the user and the tokens as a login does. */
    public static UserDatasource storeUser(String username, String password, ResponseToken token) {
        UserDatasource users = new UserDatasource(RuntimeEnvironment.getApplication());
        users.saveUserData(new CMUser(username, password));
        users.saveAccessToken(token);
        users.saveRefreshToken(token);
        return users;
    }

    /**
     * Idles the main looper until the condition holds, at most 10 s (the app's calls answer on the
     * main looper from other threads).
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits until the activity, or the dialog it shows last, shows the text. */
    public static boolean waitForText(final Activity activity, final String text) throws Exception {
        return waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return shows(activity.getWindow().getDecorView(), text)
                        || dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
            }
        });
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
