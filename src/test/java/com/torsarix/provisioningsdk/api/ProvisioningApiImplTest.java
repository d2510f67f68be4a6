/*
 * Exercises ProvisioningApiImpl against the replacement servers: configuration download, encrypted
 * storage and token renewal, at-most-daily provisioning, recovery when the server goes down
 * mid-provisioning, token renewal, an unknown HSP, managed network lookup and SIM-based users.
 * Each test creates the instance with build(), then starts an asynchronous call through a helper
 * that puts the callback's argument in a one-element array, counts down a latch and waits with
 * await, idling the main looper. received() counts matching lines in the shared request log, and
 * tests compare counts before and after a call to tell whether a request went out. Stored state is
 * read and altered in the SharedPreferences file named by preferences(), and tearDown destroys the
 * instance.
 */
package com.torsarix.provisioningsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;

import com.torsarix.FreshProcess;
import com.torsarix.connectivity.android.cipher.api.CipherImpl;
import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.model.ManagedNetworkType;
import com.torsarix.provisioningsdk.callback.ConfigurationResultCallback;
import com.torsarix.provisioningsdk.callback.CreateUserResultCallback;
import com.torsarix.provisioningsdk.callback.HspCredentialPropertiesesultCallback;
import com.torsarix.provisioningsdk.callback.ProvisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.ValidateUserResultCallback;
import com.torsarix.provisioningsdk.exception.ConfigurationException;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.provisioningsdk.exception.SimBasedIdentificationException;
import com.torsarix.provisioningsdk.model.Configuration;
import com.torsarix.provisioningsdk.model.HspCredentialProperties;
import com.torsarix.provisioningsdk.model.ManagedNetworkCaptive;
import com.torsarix.provisioningsdk.model.ManagedNetworkEap;
import com.torsarix.provisioningsdk.model.ManagedNetworkResponse;
import com.torsarix.provisioningsdk.model.ProvisioningResponse;
import com.torsarix.provisioningsdk.model.SimBasedIdentificationUserCredential;
import com.torsarix.provisioningsdk.model.swagger.OperatorInfo;
import com.torsarix.provisioningsdk.model.swagger.SimBasedIdentification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import replacement.ReplacementServer;

/**
 * Provisioning through ProvisioningApiImpl, called as the sdk package's FonSdkApiImpl calls it, against the
 * local replacement of the provisioning and configuration servers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvisioningApiImplTest {

    /**
     * Request-log prefixes counted by received(): the configuration download, the configuration
     * token request and the HSP-CITY fetch.
     */
    private static final String CONFIGURATION_DOWNLOAD = "GET configuration.example/configurations/sdk-configuration";
    private static final String CONFIGURATION_TOKEN = "POST configuration.example/oauth/token";
    private static final String HSP_REQUEST = "GET provisioning.example/hsps/HSP-CITY";

    private Application application;
    /**
     * Set by build(); tearDown destroys it after each test that built one.
     */
    private ProvisioningApiImpl api;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // the SDK has initialised the connectivity library (WisprApiImpl) by the time it provisions
        AndroidConnectivityAPI.initialize(application, "http://connectivity-check.example/get204");
    }

    @After
    public void tearDown() {
        // Null when a test failed before build() ran.
        if (api != null) {
            api.destroy();
        }
    }

    /**
     * Only the configuration secret and HSP vary between tests: "wrong-secret" gives a client the
     * configuration server rejects, and "HSP-NONE" an HSP the provisioning server answers with
     * 404.
     */
    private void build(String configurationSecret, String hsp) {
        api = ProvisioningApiImpl.getInstance(new ProvisioningApiImpl.Builder(application,
                "sdk-provisioning", "provisioning-secret", "https://provisioning.example/",
                "sdk-configuration", configurationSecret, "https://configuration.example/",
                "user@city.example", "user-password", hsp));
    }

    private SharedPreferences preferences() {
        return application.getSharedPreferences("com.torsarix.provisioningsdk.Preferences", Context.MODE_PRIVATE);
    }

    /**
     * Counts log lines over the whole run, not just this test, so a test must take a baseline
     * before the call it checks.
     */
    private static int received(String request) {
        int n = 0;
        for (String line : FreshProcess.received()) {
            // The request matches exactly, with a body after a newline, or with a query string;
            // "GET provisioning.example/hsps/HSP-CITY?v=1" counts but a path like ".../HSP-CITYX"
            // does not.
            if (line.equals(request) || line.startsWith(request + "\n") || line.startsWith(request + "?")) {
                n++;
            }
        }
        return n;
    }

    /** Waits for the callback, idling the main looper that Retrofit's callbacks are posted to. */
    private static void await(CountDownLatch done) throws InterruptedException {
        // Fails with "no callback" after 60 s of real time.
        long end = System.currentTimeMillis() + 60000;
        // Checks the latch every 10 ms and idles the main looper between checks, since the
        // callback can only run once its posted task does.
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no callback", System.currentTimeMillis() < end);
        }
    }

    /**
     * Returns the Configuration on success, or the exception passed to onFailure.
     */
    private Object configuration() throws InterruptedException {
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        api.getConfiguration(new ConfigurationResultCallback() {
            @Override
            public void onSuccess(Configuration configuration) {
                result[0] = configuration;
                done.countDown();
            }

            @Override
            public void onFailure(Exception exception) {
                result[0] = exception;
                done.countDown();
            }
        });
        await(done);
        return result[0];
    }

    private Object provision() throws InterruptedException {
        return provision(null);
    }

    /** As provision(), running meanwhile before any answer is handed to the main looper. */
    private Object provision(Runnable meanwhile) throws InterruptedException {
        // Returns "provisioned", "already provisioned" or the failure's exception.
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        api.provisionDevice(new ProvisionDeviceResultCallback() {
            @Override
            public void onSuccess() {
                result[0] = "provisioned";
                done.countDown();
            }

            @Override
            public void onFailure(Exception exception) {
                result[0] = exception;
                done.countDown();
            }

            @Override
            public void onAlreadyProvisioned() {
                result[0] = "already provisioned";
                done.countDown();
            }
        });
        // Runs on the test thread before await starts idling the main looper, so callbacks posted
        // there are held until meanwhile returns.
        if (meanwhile != null) {
            meanwhile.run();
        }
        await(done);
        return result[0];
    }

    @Test
    public void configurationDownloadedDecryptedAndStoredUntilItsTokenExpires() throws Exception {
        build("configuration-secret", "HSP-CITY");
        // Baseline, because the log also holds downloads made by earlier tests.
        int downloads = received(CONFIGURATION_DOWNLOAD);

        Configuration configuration = (Configuration) configuration();

        assertEquals("https://wpa.example/", configuration.getWpa().getApiUrl());
        assertEquals("http://wispr.example/check", configuration.getFonSdk().getCheckInternetUrl());
        assertTrue(configuration.getPermissions().isWpa());
        // Preference name under which the configuration is stored.
        String stored = preferences().getString("Configuration", null);
        assertNotNull(stored);
        // The stored value does not contain a URL the configuration holds in plain form, so it is
        // not stored as plain JSON.
        assertFalse(stored.contains("wpa.example"));

        // while its token is valid the stored configuration is used
        assertNotNull(((Configuration) configuration()).getApkb());
        // Two configuration() calls but one extra download: the second call was answered from
        // storage.
        assertEquals(downloads + 1, received(CONFIGURATION_DOWNLOAD));

        // an expired token is renewed and the configuration downloaded again with it
        int tokens = received(CONFIGURATION_TOKEN);
        // exp is in epoch seconds; current time / 1000 - 60 puts it a minute in the past.
        String payload = "{\"client_id\":\"sdk-configuration\",\"exp\":" + (System.currentTimeMillis() / 1000 - 60) + "}";
        // A three-part dot-separated token whose middle part is the payload in URL-safe base64;
        // the same outer parts are accepted as valid in the next test, so the payload's exp
        // decides whether this token is renewed.
        preferences().edit().putString("ConfigurationToken", "e30."
                + Base64.encodeToString(payload.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)
                + ".c2ln").commit();

        // Still the downloaded configuration, obtained after exactly one token request and one
        // more download.
        assertEquals("https://wpa.example/", ((Configuration) configuration()).getWpa().getApiUrl());
        assertEquals(tokens + 1, received(CONFIGURATION_TOKEN));
        assertEquals(downloads + 2, received(CONFIGURATION_DOWNLOAD));
    }

    @Test
    public void storedConfigurationUsedWhileATokenWithAUrlSafePayloadIsValid() throws Exception {
        build("configuration-secret", "HSP-CITY");
        // A first call stores a configuration and token that the test then re-keys.
        configuration();
        int downloads = received(CONFIGURATION_DOWNLOAD);
        int tokens = received(CONFIGURATION_TOKEN);

        // a valid token whose payload's url-safe base64 has '-' or '_', the configuration stored
        // encrypted with it
        CipherImpl cipher = new CipherImpl();
        String json = cipher.decrypt(preferences().getString("Configuration", null),
                cipher.sha256(preferences().getString("ConfigurationToken", null)));
        // A non-ASCII character in the subject and exp an hour ahead; the UTF-8 bytes make the
        // URL-safe base64 likely to contain '-' or '_'.
        String payload = "{\"client_id\":\"sdk-configuration\",\"sub\":\"Chlo\u00e9\",\"exp\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "e30." + Base64.encodeToString(payload.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".c2ln";
        // Without '-' or '_' the test would not exercise URL-safe decoding, so it fails rather
        // than passing without doing so.
        assertTrue(token, token.contains("-") || token.contains("_"));
        // Re-encrypted under the hash of the new token, so only a token read as valid can decrypt
        // it.
        preferences().edit().putString("ConfigurationToken", token)
                .putString("Configuration", cipher.encryptAes256(json, cipher.sha256(token))).commit();

        assertEquals("https://wpa.example/", ((Configuration) configuration()).getWpa().getApiUrl());
        // Neither a token request nor a download, so the stored configuration was decrypted and
        // used.
        assertEquals(tokens, received(CONFIGURATION_TOKEN));
        assertEquals(downloads, received(CONFIGURATION_DOWNLOAD));
    }

    @Test
    public void configurationOfARejectedClientIsAFailure() throws Exception {
        // The configuration server rejects this client secret.
        build("wrong-secret", "HSP-CITY");

        Object result = configuration();

        assertTrue(String.valueOf(result), result instanceof ConfigurationException);
        // The message the library gives a rejected configuration.
        assertEquals("Configuration error", ((Exception) result).getMessage());
    }

    @Test
    public void deviceProvisionedAtMostDaily() throws Exception {
        build("configuration-secret", "HSP-CITY");
        // Before provisioning, no SSID is known as managed.
        assertFalse(api.isManagedNetwork("City Free WiFi", null));

        assertEquals("provisioned", provision());

        ProvisioningResponse provision = api.getProvision();
        // Two VNPs, three QoE profiles and a 50% tracked-users share, as the replacement's data
        // for HSP-CITY gives them.
        assertEquals(2, provision.getVnps().size());
        assertEquals(3, provision.getQoeProfiles().size());
        assertEquals(50, api.getTrackedUsersPercentage());

        // Baseline for checking that the second provisioning makes no HSP request.
        int hspRequests = received(HSP_REQUEST);
        // The check date stored by the first provisioning makes the second one answer without
        // contacting the server.
        assertEquals("already provisioned", provision());
        assertEquals(hspRequests, received(HSP_REQUEST));
    }

    @Test
    public void vnpsOfANewerHspThatFailToComeAreKeptAndFetchedOnTheNextProvisioning() throws Exception {
        build("configuration-secret", "HSP-CITY");
        assertEquals("provisioned", provision());
        // the server has a newer HSP than the device, and is down once the HSP's answer has come
        preferences().edit().putInt("HspVersion", 2).putLong("HspCheckDate", 0).commit();
        // Final, so the Runnable below can read it; a higher stored version and a check date of 0
        // make the next provisioning fetch the HSP again.
        final int hspRequests = received(HSP_REQUEST);

        Object result;
        try {
            // Takes the server down only after the HSP request has been sent and its answer has
            // been posted to the main looper, so a later request of this provisioning fails.
            result = provision(new Runnable() {
                @Override
                public void run() {
                    long end = System.currentTimeMillis() + 60000;
                    // Loops while the HSP request count is unchanged or the main looper has
                    // nothing pending, parking 1 ms between checks and failing after 60 s.
                    while (received(HSP_REQUEST) == hspRequests || shadowOf(Looper.getMainLooper()).isIdle()) {
                        assertTrue("no answer", System.currentTimeMillis() < end);
                        LockSupport.parkNanos(1000000);
                    }
                    ReplacementServer.setDown("provisioning.example", true);
                }
            });
        } finally {
            // In finally, so the server is up again for later tests even when provisioning or the
            // wait throws.
            ReplacementServer.setDown("provisioning.example", false);
        }

        // The failed provisioning keeps the two VNPs from before, and the next provisioning, with
        // the server back, succeeds.
        assertTrue(String.valueOf(result), result instanceof ProvisioningException);
        assertEquals(2, api.getProvision().getVnps().size());
        assertEquals("provisioned", provision());
    }

    @Test
    public void expiredProvisioningTokenIsRenewed() throws Exception {
        build("configuration-secret", "HSP-CITY");
        // A stored provisioning token the server will not accept, in place of a valid one.
        preferences().edit().putString("ProvisioningToken", "expired.token.value").commit();

        assertEquals("provisioned", provision());

        // Provisioning succeeded and stored a different token, so the old one was replaced.
        assertFalse("expired.token.value".equals(preferences().getString("ProvisioningToken", null)));
    }

    @Test
    public void provisioningOfAnUnknownHspIsAFailure() throws Exception {
        // HSP-NONE is unknown to the provisioning server.
        build("configuration-secret", "HSP-NONE");

        Object result = provision();

        assertTrue(String.valueOf(result), result instanceof ProvisioningException);
        // The 404 from the HSP request becomes the exception's message.
        assertEquals("Server response code without capture 404", ((Exception) result).getMessage());
        // Nothing is stored for a provisioning that failed.
        assertEquals(null, api.getProvision());
    }

    @Test
    public void managedNetworkFoundForSsid() throws Exception {
        build("configuration-secret", "HSP-CITY");
        provision();

        // City Free WiFi is listed as a captive network in the provisioned data, whatever BSSID is
        // given.
        ManagedNetworkResponse captive = api.getManagedNetwork("City Free WiFi", "00:11:22:33:44:55");
        assertTrue(captive instanceof ManagedNetworkCaptive);
        assertEquals(ManagedNetworkType.CAPTIVE, captive.getManagedNetworkType());

        ManagedNetworkResponse eap = api.getManagedNetwork("Metro Secure", "00:11:22:33:44:66");
        assertEquals(ManagedNetworkType.EAP, eap.getManagedNetworkType());
        // Metro Secure is an EAP network whose first EAP type is TTLS and whose CA certificate is
        // PEM text.
        assertEquals("TTLS", ((ManagedNetworkEap) eap).getEapSsidList().get(0).getEapTypes().get(0).getId());
        assertTrue(((ManagedNetworkEap) eap).getEapCaCertificateList().get(0).getContent().contains("BEGIN CERTIFICATE"));

        // An SSID in no provisioned list gives a response of type NONE rather than null.
        assertEquals(ManagedNetworkType.NONE, api.getManagedNetwork("Somewhere Else", "00:11:22:33:44:77").getManagedNetworkType());

        // Filled only by onSuccess; on failure it stays null and the getters below throw.
        final HspCredentialProperties[] properties = new HspCredentialProperties[1];
        final CountDownLatch done = new CountDownLatch(1);
        api.getHspCredentialProperties("HSP-CITY", "Metro Secure", new HspCredentialPropertiesesultCallback() {
            @Override
            public void onSuccess(HspCredentialProperties hspCredentialProperties) {
                properties[0] = hspCredentialProperties;
                done.countDown();
            }

            @Override
            public void onFailure(Exception exception) {
                done.countDown();
            }
        });
        await(done);
        assertEquals("METRO/", properties[0].getUsernamePrefix());
        assertEquals("anonymous@metro.example", properties[0].getEapAnonymous());
    }

    @Test
    public void simBasedUserCreatedAndValidated() throws Exception {
        build("configuration-secret", "HSP-CITY");
        // a number no other test of this JVM has created on the server
        String phone = "+3469" + String.format("%07d", System.currentTimeMillis() % 10000000);
        List<OperatorInfo> operators = Collections.singletonList(new OperatorInfo("City Mobile", "214", "07"));

        final Object[] result = new Object[1];
        final CountDownLatch created = new CountDownLatch(1);
        api.createUser(new SimBasedIdentification(phone, operators), new CreateUserResultCallback() {
            @Override
            public void onSuccess() {
                result[0] = "created";
                created.countDown();
            }

            @Override
            public void onFailure(Exception exception) {
                result[0] = exception;
                created.countDown();
            }
        });
        await(created);
        assertEquals("created", result[0]);
        // The code the replacement sent for this number, read directly from the replacement.
        String code = replacement.ProvisioningApi.sentCode(phone);

        // The wrong code always differs from the sent one: "111111" when the sent code is
        // "000000", otherwise "000000".
        assertTrue(validate(new SimBasedIdentification(phone, operators, code.equals("000000") ? "111111" : "000000"))
                instanceof SimBasedIdentificationException);
        assertTrue(validate(new SimBasedIdentification(phone, operators, code)) instanceof SimBasedIdentificationUserCredential);
    }

    /**
     * Returns the SimBasedIdentificationUserCredential on success, or the exception passed to
     * onFailure.
     */
    private Object validate(SimBasedIdentification identification) throws InterruptedException {
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        api.validateUser(identification, new ValidateUserResultCallback() {
            @Override
            public void onSuccess(SimBasedIdentificationUserCredential credential) {
                result[0] = credential;
                done.countDown();
            }

            @Override
            public void onFailure(Exception exception) {
                result[0] = exception;
                done.countDown();
            }
        });
        await(done);
        return result[0];
    }
}
