package com.torsarix.wifiapp.model.repository.pass;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

/**
 * An access token the server no longer takes (401): the interceptor refreshes it once with the
 * stored refresh token and repeats the call, so the start still reaches the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OAuthRequestInterceptorTest {

    @Test
    public void expiredAccessToken_refreshedAndTheCallRepeated() throws Exception {
        ReplacementServer.reset();
        SignedIn.login("ana@example.com", "secret123");
        UserDatasource users = new UserDatasource(RuntimeEnvironment.getApplication());
        String refreshToken = users.loadRefreshToken();
        users.saveAccessToken(new Gson().fromJson("{\"access_token\":\"expired\"}", ResponseToken.class));

        SignedIn.launch();

        assertNotEquals("expired", users.loadAccessToken());
        assertTrue(FreshProcess.received().toString()
                .contains("grant_type=refresh_token&refresh_token=" + refreshToken));
    }
}
