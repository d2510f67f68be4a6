/*
 * Creates a fresh user on the API through SignUpService, using a token from the password grant at
 * TOKEN_URL. It then asks TermsAndConditionsServiceImpl, switched to the test's own Retrofit, for
 * that user's accepted terms version. It checks that the listener receives exactly one answer, -1,
 * and no error.
 */
package com.torsarix.wifiapp.model.repository.terms;

import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.torsarix.wifiapp.model.entity.swagger.Credentials;
import com.torsarix.wifiapp.model.entity.swagger.Identifiers;
import com.torsarix.wifiapp.model.entity.swagger.RequestUser;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.login.LoginService;
import com.torsarix.wifiapp.model.repository.sign_up.SignUpService;
import com.torsarix.wifiapp.util.listener.Listener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The terms check the start, login and sign-up rest on. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsServiceImplTest {

    private static final String TOKEN_URL = "https://auth.example/roaming-proxy/oauth/token";

    /**
     * Retrofit requires a base URL ending in "/". The converter parses the JSON bodies into the
     * swagger entities.
     */
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.example/roaming-proxy/")
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .build();

    @Test
    public void userWithNoTermsAccepted_getsVersionMinusOneOnly() throws Exception {
        // nanoTime gives each run a new email, so the sign-up never reuses an earlier account.
        String email = "terms" + System.nanoTime() + "@example.com";
        ResponseToken admin = token("ADMIN_USERNAME", "ADMIN_PASSWORD");
        // The call runs synchronously through execute, and its response is not inspected.
        retrofit.create(SignUpService.class).postCreateUser(admin.getTokenType() + " " + admin.getAccessToken(),
                "https://api.example/roaming-proxy/users",
                new RequestUser(new Identifiers(new Credentials("NAME", email, "secret123")), false, "en-US")).execute();

        TermsAndConditionsServiceImpl service = new TermsAndConditionsServiceImpl();
        // Assigning the field directly makes the service send its request through this Retrofit
        // and base URL.
        service.retrofitProxy = retrofit;
        final List<Object> answers = new ArrayList<>();
        service.getTermsAndConditionsVersion(token(email, "secret123").getAccessToken(), new Listener<Integer, Void>() {
            @Override
            public void onSuccess(Integer version) {
                answers.add(version);
            }

            @Override
            public void onError(Void e) {
                answers.add("error");
            }
        });
        // After the first answer the looper is idled once more, so a late second callback would
        // also be recorded. The singleton-list check then fails on any extra answer or on "error".
        idleUntil("the accepted version", () -> !answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.<Object>singletonList(-1), answers);
    }

    private ResponseToken token(String username, String password) throws Exception {
        // A synchronous password grant; body() is the parsed token, whose access token the callers
        // use.
        return retrofit.create(LoginService.class)
                .postToken(TOKEN_URL, "password", "CLIENT_ID", "CLIENT_SECRET", username, password).execute().body();
    }
}
